package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

/**
* AbsOperator computes the absolute value of its argument.
*/
class AbsOperator extends BaseOperator {
    /**
     * Returns x.abs() unchanged, so CR handles the sign.
     */
    @Override
    public CR apply(CR x) {
        return x.abs();
    }
}
