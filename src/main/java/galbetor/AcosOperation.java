/*
 * Overrides process to return the result of acos on the given CR argument.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class AcosOperation extends CrProcessor {

    @Override
    public CR process(CR arg) {
        return arg.acos();
    }
}
