/*
 * CrProcessor whose process returns the same CR instance it receives.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class IdentityCrFunction extends CrProcessor {
    IdentityCrFunction() {
    }

    @Override
    public CR process(CR cr) {
        return cr;
    }
}
