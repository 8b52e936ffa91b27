/*
 * Processor that maps a CR value to its sine using CR.sin.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class SinFunction extends CrProcessor {
    @Override
    public CR process(CR value) {
        return value.sin();
    }
}
