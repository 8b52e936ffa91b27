/*
 * Maps a constructive real operand to its arc cosine.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class AcosFunction extends BaseOperator {

    @Override
    public CR apply(CR x) {
        return x.acos();
    }

}
