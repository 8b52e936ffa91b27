/*
 * An operator whose apply returns its argument unchanged, doing nothing.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class IdentityCalcOperation extends BaseOperator {
    @Override
    public CR apply(CR cr) {
        return cr;
    }
}
