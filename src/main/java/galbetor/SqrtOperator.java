/*
 * CrProcessor that maps its CR argument to the result of CR.sqrt.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

// 实现sqrt操作
class SqrtOperator extends CrProcessor {

    @Override
    public CR process(CR arg) {
        return arg.sqrt();
    }
}
