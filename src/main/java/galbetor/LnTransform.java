/*
 * Operator that maps a constructive real to its natural logarithm through CR.ln().
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

/**
 * 自然对数
 *
 */
class LnTransform extends BaseOperator {
    @Override
    public CR apply(CR arg) {
        return arg.ln();
    }
}
