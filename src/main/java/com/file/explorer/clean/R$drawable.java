/*
 * Integer IDs for drawable resources, each fetched through a Context or Resources lookup rather
 * than used as an image directly. In this class the values rise in step with the alphabetical
 * field order, but they are assigned at resource compile time, so code should use the fields and
 * never the literal numbers.
 */
package com.file.explorer.clean;

/**
 * Holds only static int fields, one per drawable name, with no behavior of its own.
 */
public final class R$drawable {
    public static int bg_cb = 2131231044;
    public static int bg_clean_progress = 2131231046;
    public static int bg_clean_progress_end = 2131231047;
    public static int bg_large_clean_progress = 2131231062;
    /**
     * The four thumb and track on/off IDs and the combined thumb and track IDs form one
     * consecutive run, 2131231288 through 2131231293.
     */
    public static int clean_setting_thumb_off = 2131231288;
    public static int clean_setting_thumb_on = 2131231289;
    public static int clean_setting_track_off = 2131231290;
    public static int clean_setting_track_on = 2131231291;
    public static int clean_settings_thumb = 2131231292;
    public static int clean_settings_track = 2131231293;
    public static int foundation_checkbox_anim = 2131231468;
    public static int foundation_checkbox_checked = 2131231469;
    public static int foundation_checkbox_unchecked = 2131231470;
    public static int ic_app_home_clean = 2131231554;
    public static int ic_app_uninstaller = 2131231556;
    public static int ic_arrow_down = 2131231564;
    public static int ic_audio = 2131231575;
    public static int ic_boost = 2131231580;
    public static int ic_clean_large_loading = 2131231692;
    public static int ic_clean_loading = 2131231693;
    public static int ic_clean_loading_new = 2131231694;
    public static int ic_clean_lottie_outer_rotate = 2131231695;
    public static int ic_clean_settings = 2131231697;
    public static int ic_empty_large_file = 2131231750;
    public static int ic_excel = 2131231754;
    public static int ic_explorer_file = 2131231756;
    public static int ic_file = 2131231759;
    public static int ic_file_apk = 2131231761;
    public static int ic_file_option_selected = 2131231764;
    /**
     * The ic_junk_ entries take consecutive IDs, from adjunk at 2131231831 to video at 2131231843,
     * which is thirteen values for thirteen fields. Consecutive numbers are not a contract,
     * though, so code that maps a junk type to its icon should name each field rather than add an
     * offset to the first ID.
     */
    public static int ic_junk_adjunk = 2131231831;
    public static int ic_junk_apkfiles = 2131231832;
    public static int ic_junk_appcache = 2131231833;
    public static int ic_junk_appresidual = 2131231834;
    public static int ic_junk_audio = 2131231835;
    public static int ic_junk_clean = 2131231836;
    public static int ic_junk_file = 2131231837;
    public static int ic_junk_image = 2131231838;
    public static int ic_junk_logfiles = 2131231839;
    public static int ic_junk_preview = 2131231840;
    public static int ic_junk_system = 2131231841;
    public static int ic_junk_tempfiles = 2131231842;
    public static int ic_junk_video = 2131231843;
    public static int ic_large_file_cleaner = 2131231845;
    public static int ic_other = 2131231877;
    public static int ic_pdf = 2131231881;
    public static int ic_placeholder = 2131231891;
    public static int ic_video = 2131232041;
    public static int ic_word = 2131232051;
    public static int ic_zip = 2131232052;
    public static int progress_bar_indeterminate_drawable = 2131232353;
    public static int ripple_button_default = 2131232393;
    public static int ripple_large_file_cleaner_bg = 2131232421;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$drawable() {}
}
