/*
 * Supplies BaseOperator's invert step by delegating to the value's own inverse().
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class InverseOperation extends BaseOperator {
    @Override
    public CR invert(CR val) {
        return val.inverse();
    }
}
