/*
 * Static int wrappers that forward a double or a float to o22 helpers.
 */
package galbetor;

public final class MathRounding extends o22 {
    public static int roundDouble(double f) {
        return o22.OooO00o(f);
    }

    public static int roundFloat(float f) {
        return o22.OooO0O0(f);
    }
}
