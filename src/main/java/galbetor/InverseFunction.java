/*
 * CrProcessor whose process step returns the result of inverse() on its input.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class InverseFunction extends CrProcessor {

    @Override
    public CR process(CR input) {
        return input.inverse();
    }
}
