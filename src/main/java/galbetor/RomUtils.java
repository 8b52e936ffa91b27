package galbetor;

import android.os.Build;

/** Facts about the phone's ROM. */
public final class RomUtils {
    private RomUtils() {}

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Huawei and Honor phones run EMUI. */
    public static boolean isEmui() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The EMUI version after the "_" of ro.build.version.emui ("EmotionUI_3.1" gives "3.1"); ""
     * when the property cannot be read.
     */
    public static String getEmuiVersion() {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class)
                    .invoke(null, "ro.build.version.emui");
            String version = value == null ? "" : value.toString();
            return version.substring(version.indexOf('_') + 1);
        } catch (Exception e) {
            return "";
        }
    }
}
