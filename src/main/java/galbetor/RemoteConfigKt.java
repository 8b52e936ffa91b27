/*
 * Static facade with no state of its own. Each method passes its arguments unchanged to
 * SystemPropertyParser or SystemInfo and returns that result. The *Default variants pass along
 * their extra int and Object arguments too.
 */
package galbetor;

public final class RemoteConfigKt {
    public static final int getDefaultInt() {
        // The default int is whatever SystemInfo.getCpuCount() returns at call time.
        return SystemInfo.getCpuCount();
    }

    public static final int getIntInRange(String str, int i, int i2, int i3) {
        return SystemPropertyParser.getIntInRange(str, i, i2, i3);
    }

    public static int getIntInRangeDefault(String str, int i, int i2, int i3, int i4, Object obj) {
        return SystemPropertyParser.getIntInRangeDefault(str, i, i2, i3, i4, obj);
    }

    public static final long getLongInRange(String str, long j, long j2, long j3) {
        return SystemPropertyParser.getLongInRange(str, j, j2, j3);
    }

    public static long getLongInRangeDefault(String str, long j, long j2, long j3, int i, Object obj) {
        return SystemPropertyParser.getLongInRangeDefault(str, j, j2, j3, i, obj);
    }

    public static final String getStringValue(String str) {
        return SystemInfo.getSystemProperty(str);
    }

    public static final boolean getBooleanValue(String str, boolean z) {
        return SystemPropertyParser.getBooleanValue(str, z);
    }

}
