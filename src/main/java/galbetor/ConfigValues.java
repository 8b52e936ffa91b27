/*
 * Static wrappers for settings. The CPU count and string properties come from SystemInfo. Typed
 * values with defaults and ranges come from kotlinx.coroutines' systemProp, after the arguments
 * are reordered or filled in.
 */
package galbetor;

import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class ConfigValues {

    /**
     * Reads no property key. It returns the processor count that SystemInfo reports.
     */
    public static final int getIntFlag() {
        return SystemInfo.getCpuCount();
    }

    public static final String getStringValue(String key) {
        return SystemInfo.getSystemProperty(key);
    }

    /**
     * Passes default, min and max to kotlinx.coroutines' systemProp in that order.
     */
    public static final int getIntValue(String key, int min, int max, int def) {
        return SystemPropsKt.systemProp(key, def, min, max);
    }

    public static final long getLongValue(String key, long min, long max, long def) {
        return SystemPropsKt.systemProp(key, def, min, max);
    }

    public static final boolean getBooleanValue(String key, boolean defaultValue) {
        return SystemPropsKt.systemProp(key, defaultValue);
    }

    public static final String getStringOrDefault(String key, String defaultValue) {
        return SystemPropsKt.systemProp(key, defaultValue);
    }

    /**
     * The six-argument overloads are systemProp's default-argument form: the mask's bit 4 leaves
     * out the minimum (1), bit 8 the maximum.
     */
    public static int getIntValue(String key, int def, int min, int max, int mask, Object marker) {
        // Example: mask 12 sets both bounds, so (key, 5, 0, 10, 12, null) reads key with default 5
        // and range 1 to Integer.MAX_VALUE. The marker argument is never read.
        if ((mask & 4) != 0) min = 1;
        if ((mask & 8) != 0) max = Integer.MAX_VALUE;
        return SystemPropsKt.systemProp(key, def, min, max);
    }

    public static long getLongValue(String key, long def, long min, long max, int mask, Object marker) {
        // The long version uses the same masking: bit 4 gives a minimum of 1L and bit 8 gives
        // Long.MAX_VALUE.
        if ((mask & 4) != 0) min = 1L;
        if ((mask & 8) != 0) max = Long.MAX_VALUE;
        return SystemPropsKt.systemProp(key, def, min, max);
    }
}
