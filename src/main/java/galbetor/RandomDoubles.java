/*
 * Forms (i << 27) + i2 as a long and divides it by 2^53.
 */
package galbetor;

public final class RandomDoubles {
    public static final double combineToUnitDouble(int i, int i2) {
        return (((long) i << 27) + i2) / 9.007199254740992E15d;
    }
}
