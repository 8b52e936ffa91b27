/*
 * Overrides process to return the result of asin on the given CR argument.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class AsinOperation extends CrProcessor {

    @Override
    public CR process(CR arg) {
        return arg.asin();
    }
}
