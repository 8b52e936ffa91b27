/*
 * Reports whether any given int equals zero; an empty argument list gives false.
 */
package galbetor;

final class ZeroValueUtils {

    public static boolean containsZero(int... values) {
        for (int value : values) {
            if (value == 0) {
                return true;
            }
        }
        return false;
    }
}
