/*
 * Adds two longs, throwing ArithmeticException instead of wrapping around on overflow.
 */
package galbetor;

public abstract class SafeMath {

    public static long addExact(long a, long b) {
        long r = a + b;
        if (((a ^ r) & (b ^ r)) >= 0) {
            return r;
        }
        throw new ArithmeticException();
    }

}
