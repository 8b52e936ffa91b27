/*
 * Calculation operation that maps a CR value to its cosine through CR.cos.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class CosineFunction extends CalcOperation {

    @Override
    public CR apply(CR arg) {
        return arg.cos();
    }
}
