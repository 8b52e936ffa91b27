/*
 * CalcOperation whose applySqrt returns the result of the argument's own sqrt method.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class SqrtOperation extends CalcOperation {
    @Override
    public CR applySqrt(CR a) {
        return a.sqrt();
    }
}
