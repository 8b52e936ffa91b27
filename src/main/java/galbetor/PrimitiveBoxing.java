/*
 * Static helpers that box primitive values. boxBoolean uses autoboxing, which returns the shared
 * Boolean constants, while the other helpers always allocate a new wrapper.
 */
package galbetor;

abstract public class PrimitiveBoxing {
    public static final Boolean boxBoolean(boolean value) {
        return value;
    }

    public static final Float boxFloat(float value) {
        return new Float(value);
    }

    public static final Double boxDouble(double value) {
        return new Double(value);
    }

    public static final Integer boxInt(int value) {
        return new Integer(value);
    }

    public static final Long boxLong(long value) {
        return new Long(value);
    }
}
