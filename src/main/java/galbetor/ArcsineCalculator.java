/*
 * Computes the arcsine of x divided by the square root of one plus x squared, which equals the
 * arctangent of x.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class ArcsineCalculator extends BaseOperator {
    CR one = CR.valueOf(1);

    @Override
    public CR apply(CR cr) {
        CR squared = cr.multiply(cr);
        CR denominator = one.add(squared);
        CR ratio = squared.divide(denominator);
        CR sqrtVal = ratio.sqrt();
        CR left = sqrtVal.negate();
        // CR.select returns the negated root when cr is negative, so the sign of the argument is
        // kept.
        CR base = cr.select(left, sqrtVal);
        return base.asin();
    }
}
