/*
 * Computes the tangent of a constructive real as its sine divided by its cosine.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class TanFunction extends Operator {
    @Override
    public CR process(CR x) {
        return x.sin().divide(x.cos());
    }
}
