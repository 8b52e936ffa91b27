package galbetor;

import android.os.Build;

/**
 * Brand checks based on Build.BRAND and Build.MANUFACTURER, using substring matching.
 */
public class DeviceBrand {

    /**
     * Oppo
     *
     * @return Whether it is an Oppo device
     */
    public static boolean isOppo() {
        // Either field containing "oppo" in any letter case is enough.
        return Build.BRAND.toLowerCase().contains("oppo")
                || Build.MANUFACTURER.toLowerCase().contains("oppo");
    }

    /**
     * Samsung
     *
     * @return Whether it is a Samsung device
     */
    public static boolean isSamsung() {
        // Matches "samsung" in the manufacturer or brand, in any letter case.
        return Build.MANUFACTURER.contains("samsung")
                || Build.MANUFACTURER.toLowerCase().contains("samsung")
                || Build.BRAND.toLowerCase().contains("samsung");
    }

    /**
     * Vivo
     *
     * @return Whether it is a Vivo device
     */
    public static boolean isVivo() {
        // Matches "vivo" in the manufacturer or brand, in any letter case.
        return Build.MANUFACTURER.contains("vivo")
                || Build.MANUFACTURER.toLowerCase().contains("vivo")
                || Build.BRAND.toLowerCase().contains("vivo");
    }

    /**
     * Xiaomi
     *
     * @return 是否为小米设备
     */
    public static boolean isXiaomi() {
        // Redmi-branded devices also count as Xiaomi.
        return Build.BRAND.toLowerCase().contains("xiaomi") || Build.BRAND.toLowerCase().contains("redmi") || Build.MANUFACTURER.toLowerCase().contains("xiaomi");
    }
}
