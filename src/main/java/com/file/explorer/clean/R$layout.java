/*
 * Integer IDs for layout resources, handed to inflation or setContentView calls. The names cover
 * activities, dialogs, fragments and list items.
 */
package com.file.explorer.clean;

public final class R$layout {
    public static int activity_base_with_toolbar = 2131624009;
    public static int app_toolkit_card_item = 2131624084;
    public static int dialog_base = 2131624215;
    public static int dialog_persuade = 2131624254;
    public static int fragment_app_uninstaller = 2131624328;
    public static int fragment_clean_home = 2131624331;
    public static int fragment_clean_result = 2131624332;
    public static int fragment_clean_splash = 2131624333;
    public static int fragment_large_file_clean = 2131624361;
    public static int fragment_large_file_result = 2131624362;
    public static int fragment_large_file_scan = 2131624363;
    public static int fragment_scan = 2131624380;
    public static int fragment_toolkit = 2131624392;
    public static int item_app_uninstaller = 2131624428;
    public static int item_file_options = 2131624439;
    public static int item_large_files = 2131624461;
    /**
     * The group item and two sub-item layouts have consecutive IDs, 2131624529 to 2131624531, and
     * each is a separate layout to inflate.
     */
    public static int lib_clean_group_item = 2131624529;
    public static int lib_clean_sub_item = 2131624530;
    public static int lib_clean_sub_item_multi = 2131624531;

    private R$layout() {}
}
