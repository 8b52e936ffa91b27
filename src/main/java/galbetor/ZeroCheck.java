/*
 * Returns true as soon as any given int is zero; an empty argument list gives false.
 */
package galbetor;

abstract class ZeroCheck {
    public static boolean containsZero(int... array) {
        for (int value : array) {
            if (value == 0) {
                return true;
            }
        }
        return false;
    }
}
