/*
 * Returns the arcsine of x divided by sqrt(1+x²), with the sign of x restored through select,
 * which equals the arctangent of x.
 */
package galbetor;

import com.calculator.hideu.calculator2.creals.CR;

class AsinOperator extends CrProcessor {

  CR valueOne = CR.valueOf(1);
  @Override
  public CR process(CR value) {
    CR sqr = value.multiply(value);

    CR valueC = sqr.divide(valueOne.add(sqr));
    CR valueD = valueC.sqrt();
    return value.select(valueD.negate(), valueD).asin();
  }
}
