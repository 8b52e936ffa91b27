/*
 * Maps array names to fixed integer identifiers in public static int fields set where they are
 * declared. The values rise in step with the names sorted alphabetically.
 */
package com.renrafen.theme.extractor;

public final class R$array {
    /**
     * These fields are not final, so they are not compile-time constants. Other classes read the
     * current value at run time instead of copying the number in.
     */
    public static int classes_browser = 2130903054;
    public static int classes_camera = 2130903055;
    public static int classes_contact = 2130903056;
    public static int classes_dial = 2130903057;
    public static int classes_mms = 2130903058;
    public static int classes_settings = 2130903059;
    public static int components_calculator = 2130903060;
    public static int components_clock = 2130903061;
    public static int components_contact = 2130903062;
    public static int components_downloads = 2130903063;
    public static int components_email = 2130903064;
    public static int components_gallery = 2130903065;
    public static int components_market = 2130903066;
    public static int components_music = 2130903067;
    public static int components_search = 2130903068;
    public static int components_settings = 2130903069;
    /**
     * The sequence jumps here from 2130903069 to 2130903112, and from this point the values are
     * consecutive again.
     */
    public static int package_camera = 2130903112;
    public static int package_clock = 2130903113;
    public static int package_gallery = 2130903114;
    public static int package_settings = 2130903115;
    public static int pkg_browser = 2130903116;
    public static int pkg_calculator = 2130903117;
    public static int pkg_calendar = 2130903118;
    public static int pkg_email = 2130903119;

    private R$array() {
    }
}
