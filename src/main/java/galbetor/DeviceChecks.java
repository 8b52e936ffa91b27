/*
 * Identifies the device maker from Build.BRAND and Build.MANUFACTURER using lowercase substring
 * checks. Each static method returns true when either field contains the maker's name. isXiaomi
 * also accepts a brand containing "redmi", and isOppo checks only the two lowercased fields.
 */
package galbetor;

import android.os.Build;

public abstract class DeviceChecks {
    public static boolean isXiaomi() {
        String string = Build.BRAND;
        return string.toLowerCase().contains("xiaomi") || string.toLowerCase().contains("redmi")
            || Build.MANUFACTURER.toLowerCase().contains("xiaomi");
    }
    public static boolean isVivo() {
        String string = Build.MANUFACTURER;
        return string.contains("vivo") || string.toLowerCase().contains("vivo")
            || Build.BRAND.toLowerCase().contains("vivo");
    }
    public static boolean isSamsung() {
        String string = Build.MANUFACTURER;
        return string.contains("samsung") || string.toLowerCase().contains("samsung")
            || Build.BRAND.toLowerCase().contains("samsung");
    }
    public static boolean isOppo() {
        return Build.BRAND.toLowerCase().contains("oppo")
            || Build.MANUFACTURER.toLowerCase().contains("oppo");
    }
}
