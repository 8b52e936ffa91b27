/*
 * CrProcessor whose process step returns the result of cos() on its input.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class CosFunction extends CrProcessor {
    @Override
    public CR process(CR input) {
        return input.cos();
    }
}
