/*
 * Operator whose evaluate returns the asin of its CR argument.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class AsinFunction extends BaseOperator {

    @Override
    public CR evaluate(CR r) {
        return r.asin();
    }
}
