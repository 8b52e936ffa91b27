package galbetor;

import android.os.Build;

/** Facts about the phone's ROM. */
public final class RomUtils {
    private RomUtils() {}

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
