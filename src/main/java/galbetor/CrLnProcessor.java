/*
 * CrProcessor whose process returns the result of calling ln() on its input.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class CrLnProcessor extends CrProcessor {
    @Override
    public CR process(CR cr) {
        return cr.ln();
    }
}
