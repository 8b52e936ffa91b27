/*
 * Holds the same array names and integer values as the extractor package's R$array. Here the
 * fields are declared without initialisers and assigned in a static block. Java runs that block
 * once, when the class is first initialised, which happens before any other class can read a
 * field, so readers never see the default 0. Nothing ties the two tables together, so changing a
 * value in one leaves the other as it was.
 */
package com.renrafen.theme.protocol;

public final class R$array {
    public static int classes_browser;
    public static int classes_camera;
    public static int classes_contact;
    public static int classes_dial;
    public static int classes_mms;
    public static int classes_settings;
    public static int components_calculator;
    public static int components_clock;
    public static int components_contact;
    public static int components_downloads;
    public static int components_email;
    public static int components_gallery;
    public static int components_market;
    public static int components_music;
    public static int components_search;
    public static int components_settings;
    public static int package_camera;
    public static int package_clock;
    public static int package_gallery;
    public static int package_settings;
    public static int pkg_browser;
    public static int pkg_calculator;
    public static int pkg_calendar;
    public static int pkg_email;

    private R$array() {
    }

    static {
        // The assignments follow the declaration order. Each value equals the one with the same
        // name in the extractor table; for example, classes_browser is 2130903054 in both.
        classes_browser = 2130903054;
        classes_camera = 2130903055;
        classes_contact = 2130903056;
        classes_dial = 2130903057;
        classes_mms = 2130903058;
        classes_settings = 2130903059;
        components_calculator = 2130903060;
        components_clock = 2130903061;
        components_contact = 2130903062;
        components_downloads = 2130903063;
        components_email = 2130903064;
        components_gallery = 2130903065;
        components_market = 2130903066;
        components_music = 2130903067;
        components_search = 2130903068;
        components_settings = 2130903069;
        package_camera = 2130903112;
        package_clock = 2130903113;
        package_gallery = 2130903114;
        package_settings = 2130903115;
        pkg_browser = 2130903116;
        pkg_calculator = 2130903117;
        pkg_calendar = 2130903118;
        pkg_email = 2130903119;
    }
}
