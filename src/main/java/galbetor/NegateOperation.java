/*
 * Overrides negate to delegate directly to the argument's own negate method.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class NegateOperation extends BaseOperator {
    @Override
    public CR negate(CR r) {
        return r.negate();
    }

}
