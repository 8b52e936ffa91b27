/*
 * Holds a signed digit string with its radix and exponent. For example, sign -1, "12", exponent 3
 * and radix 16 print as "-12E3(radix 16)", and radix 10 adds no suffix.
 */
package galbetor;

public class ExponentialNumber {
    public int sign;
    public String digits;
    public int exponent;
    public int radix;

    public ExponentialNumber(int sign, String digits, int radix, int exponent) {
        this.sign = sign;
        this.digits = digits;
        this.radix = radix;
        this.exponent = exponent;
    }

    @Override
    public String toString() {
        return (sign < 0 ? "-" : "") + digits + "E" + Integer.toString(exponent) + (radix != 10 ? "(radix " + radix + ")" : "");
    }
}
