/*
 * An operator whose apply returns exp() called on its argument.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class ExpCalcOperation extends BaseOperator {
    @Override
    public CR apply(CR cr) {
        return cr.exp();
    }
}
