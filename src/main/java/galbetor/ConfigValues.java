package galbetor;

import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class ConfigValues {

    /**
     * Returns the CPU count reported by SystemInfo.
     */
    public static final int getIntFlag() {
        return SystemInfo.getCpuCount();
    }

    public static final String getStringValue(String str) {
        return SystemInfo.getSystemProperty(str);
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

    public static final boolean getBooleanValue(String key, boolean z) {
        return SystemPropsKt.systemProp(key, z);
    }

    public static final String getStringOrDefault(String str, String str2) {
        return SystemPropsKt.systemProp(str, str2);
    }

    /**
     * The six-argument overloads are systemProp's default-argument form: the mask's bit 4 leaves
     * out the minimum (1), bit 8 the maximum.
     */
    public static int getIntValue(String str, int i, int i2, int i3, int i4, Object obj) {
        if ((i4 & 4) != 0) i2 = 1;
        if ((i4 & 8) != 0) i3 = Integer.MAX_VALUE;
        return SystemPropsKt.systemProp(str, i, i2, i3);
    }

    public static long getLongValue(String str, long j, long j2, long j3, int i, Object obj) {
        if ((i & 4) != 0) j2 = 1L;
        if ((i & 8) != 0) j3 = Long.MAX_VALUE;
        return SystemPropsKt.systemProp(str, j, j2, j3);
    }
}
