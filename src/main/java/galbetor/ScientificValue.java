/*
 * Holds a number as a sign, a digit string, an exponent and a radix in public mutable fields, and
 * formats it as text.
 */
package galbetor;

public class ScientificValue {
    public int sign;
    public String digits;
    public int exponent;
    public int radix;

    /**
     * Takes radix before exponent, unlike the field order.
     */
    public ScientificValue(final int sign, final String digits, final int radix, final int exponent) {
        this.sign = sign;
        this.digits = digits;
        this.radix = radix;
        this.exponent = exponent;
    }

    @Override
    public String toString() {
        return (this.sign < 0 ? "-" : "")
                + this.digits
                + "E" + Integer.toString(this.exponent)
                + (this.radix != 10 ? ("(radix " + this.radix + ")") : "");
    }
}
