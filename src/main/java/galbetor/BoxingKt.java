/*
 * Static helpers that wrap primitive boolean, int, long and double values in their wrapper
 * objects; the int, long and double helpers construct a new object on every call.
 */
package galbetor;

public final class BoxingKt {
    public static final Boolean boxBoolean(boolean z) {
        return Boolean.valueOf(z);
    }

    public static final Integer boxInt(int i) {
        return new Integer(i);
    }

    public static final Long boxLong(long j) {
        return new Long(j);
    }

    public static final Double boxDouble(double d) {
        return new Double(d);
    }
}
