/*
 * Shifts high left 27 bits as a long, adds low, then divides by the constant.
 */
package galbetor;

public abstract class RandomUtils {
    public static final double toUnitDouble(int high, int low) {
        return (((long) high << 27) + low) / 9.007199254740992E15;
    }
}
