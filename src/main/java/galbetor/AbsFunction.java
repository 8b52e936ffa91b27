package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

/**
 * The function for computing the absolute value.
 */
class AbsFunction extends CrProcessor {
    /**
     * Holds no fields of its own; the result is whatever CR.abs returns.
     */
    @Override
    public CR process(CR a) {
        return a.abs();
    }
}
