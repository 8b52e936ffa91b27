/*
 * CrProcessor whose process step returns the result of exp() on its input.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class ExpFunction extends CrProcessor {

    @Override
    public CR process(CR input) {
        return input.exp();
    }
}
