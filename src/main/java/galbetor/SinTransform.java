/*
 * Operator that returns the result of calling sin() on the given CR argument.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class SinTransform extends BaseOperator {
    @Override
    public final CR apply(CR cr) {
        return cr.sin();
    }
}
