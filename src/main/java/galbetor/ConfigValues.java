package galbetor;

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
     * Passes min, max and default to SystemPropsCommon in that order.
     */
    public static final int getIntValue(String key, int min, int max, int def) {
        return SystemPropsCommon.getInt(key, min, max, def);
    }

    public static final long getLongValue(String key, long min, long max, long def) {
        return SystemPropsCommon.getLong(key, min, max, def);
    }

    public static final boolean getBooleanValue(String key, boolean z) {
        return SystemPropsCommon.getBoolean(key, z);
    }

    public static final String getStringOrDefault(String str, String str2) {
        return SystemPropsCommon.getString(str, str2);
    }

    /**
     * The six-argument overloads pass their extra int and Object unchanged to SystemPropsCommon's
     * WithDefaults variants.
     */
    public static int getIntValue(String str, int i, int i2, int i3, int i4, Object obj) {
        return SystemPropsCommon.getIntWithDefaults(str, i, i2, i3, i4, obj);
    }

    public static long getLongValue(String str, long j, long j2, long j3, int i, Object obj) {
        return SystemPropsCommon.getLongWithDefaults(str, j, j2, j3, i, obj);
    }
}
