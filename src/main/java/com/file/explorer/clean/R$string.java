/*
 * Integer IDs for string resources, resolved with getString or similar calls so that the text can
 * vary by locale. The field names are resource names, not the displayed text. Numbers are assigned
 * during resource compilation, so code uses the fields.
 */
package com.file.explorer.clean;

public final class R$string {
    public static int ad_caches = 2131951819;
    public static int apk_junk = 2131951897;
    public static int app_action_completed = 2131951898;
    public static int app_cache_junk = 2131951901;
    public static int app_card_action_clean = 2131951903;
    public static int app_card_junk_clean = 2131951904;
    public static int app_clean = 2131951905;
    public static int app_junk_clean_desc = 2131951927;
    public static int app_junk_clean_desc_first_open = 2131951928;
    public static int app_junk_no_permissions = 2131951929;
    public static int app_no_junks = 2131951949;
    public static int app_optimized = 2131951950;
    public static int app_phone_boost_desc = 2131951951;
    public static int app_phone_boost_desc_low_usage = 2131951952;
    public static int app_uninstall_reminder = 2131951966;
    public static int app_uninstall_reminder_content = 2131951967;
    public static int app_uninstaller = 2131951968;
    public static int boosting = 2131952044;
    public static int cache_junk = 2131952095;
    /**
     * The clean_ strings from action_scanning to start_scan run consecutively from 2131952162 to
     * 2131952169. clean_up follows at 2131952171.
     */
    public static int clean_action_scanning = 2131952162;
    public static int clean_clean_action = 2131952163;
    public static int clean_junk_clean = 2131952164;
    public static int clean_permission_allow = 2131952165;
    public static int clean_permission_message = 2131952166;
    public static int clean_size_unit = 2131952167;
    public static int clean_size_zero = 2131952168;
    public static int clean_start_scan = 2131952169;
    public static int clean_up = 2131952171;
    public static int clear_storage = 2131952174;
    public static int delete = 2131952342;
    public static int delete_with_size = 2131952358;
    public static int dialog_boost_action = 2131952429;
    public static int dialog_clean_action = 2131952430;
    public static int error_title = 2131952625;
    /**
     * The six file_type_ IDs, from all to video, occupy 2131952727 to 2131952732.
     */
    public static int file_type_all = 2131952727;
    public static int file_type_audio = 2131952728;
    public static int file_type_document = 2131952729;
    public static int file_type_image = 2131952730;
    public static int file_type_other = 2131952731;
    public static int file_type_video = 2131952732;
    public static int junk_found = 2131953226;
    public static int large_file_cleaner = 2131953265;
    public static int log_junk = 2131953324;
    public static int memory_killers_found = 2131953412;
    public static int no_large_file = 2131953527;
    public static int opt_boost = 2131953607;
    public static int opt_cleaned = 2131953608;
    public static int opt_cleaned_title = 2131953609;
    /**
     * The five persuade_ strings are separate resources with consecutive IDs, 2131953672 to
     * 2131953676.
     */
    public static int persuade_action_stop = 2131953672;
    public static int persuade_cancel = 2131953673;
    public static int persuade_message_confirm_boost = 2131953674;
    public static int persuade_message_confirm_clean = 2131953675;
    public static int persuade_message_scanning = 2131953676;
    public static int residual_junk = 2131954177;
    public static int running_apps = 2131954210;
    public static int scan_progress = 2131954224;
    public static int settings = 2131954329;
    public static int sort_by = 2131954370;
    /**
     * The four sort_type_ strings occupy 2131954372 to 2131954375, one per name or size order.
     */
    public static int sort_type_name_large = 2131954372;
    public static int sort_type_name_small = 2131954373;
    public static int sort_type_size_large = 2131954374;
    public static int sort_type_size_small = 2131954375;
    public static int storage_used = 2131954399;
    public static int tmp_junk = 2131954496;
    public static int uninstall = 2131954716;
    public static int uninstall_notify_content = 2131954719;
    public static int uninstall_one_clean_msg = 2131954720;
    public static int uninstall_to_clean_msg = 2131954722;
    public static int unit_apps = 2131954723;
    public static int usage_permission_tip = 2131954743;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$string() {}
}
