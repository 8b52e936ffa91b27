/*
 * Integer IDs for views and other named items declared in layouts and menus, passed to
 * findViewById or matched against a clicked item's ID. A view must carry the exact name in its
 * layout for its field to find it. As in the other R classes, the numbers come from the resource
 * compile step, so code compares against the fields and not against stored numbers.
 */
package com.file.explorer.clean;

public final class R$id {
    public static int action = 2131427403;
    public static int btnUninstall = 2131427712;
    /**
     * cardDescription, cardIcon and cardName sit at 2131427751 to 2131427753 and identify three
     * separate views, which layouts may reuse.
     */
    public static int cardDescription = 2131427751;
    public static int cardIcon = 2131427752;
    public static int cardName = 2131427753;
    public static int categoryName = 2131427758;
    public static int checkbox = 2131427779;
    public static int checked = 2131427780;
    public static int cleanLoadingView = 2131427797;
    public static int clean_home_action_settings = 2131427798;
    public static int clean_junk_scaning_file_desc = 2131427801;
    public static int clean_junk_size_unit = 2131427802;
    public static int clean_junk_total_size = 2131427803;
    public static int clean_top_loading_view = 2131427805;
    public static int container = 2131427852;
    public static int continue_button = 2131427862;
    /**
     * The four dialog_ IDs, from msg to title, run consecutively from 2131427937 to 2131427940.
     */
    public static int dialog_msg = 2131427937;
    public static int dialog_negative_button = 2131427938;
    public static int dialog_positive_button = 2131427939;
    public static int dialog_title = 2131427940;
    public static int displayView = 2131427959;
    public static int expandListView = 2131428144;
    /**
     * The twelve fragment_large_file_ IDs run consecutively from 2131428283 to 2131428294. The _cl
     * and _iv suffixes give separate IDs, so the sort and type controls each have distinct views
     * to look up.
     */
    public static int fragment_large_file_line = 2131428283;
    public static int fragment_large_file_mask = 2131428284;
    public static int fragment_large_file_no_file = 2131428285;
    public static int fragment_large_file_result_delete = 2131428286;
    public static int fragment_large_file_result_sort_by = 2131428287;
    public static int fragment_large_file_result_sort_by_cl = 2131428288;
    public static int fragment_large_file_result_sort_iv = 2131428289;
    public static int fragment_large_file_result_types = 2131428290;
    public static int fragment_large_file_result_types_cl = 2131428291;
    public static int fragment_large_file_result_types_iv = 2131428292;
    public static int fragment_large_file_rl = 2131428293;
    public static int fragment_large_file_vertical_line = 2131428294;
    public static int group_size = 2131428341;
    public static int header = 2131428350;
    public static int hibernate = 2131428355;
    public static int icon = 2131428426;
    public static int icon_junk = 2131428431;
    /**
     * The seven item_large_file_ IDs, from 2131428511 to 2131428517, are each looked up per row
     * view.
     */
    public static int item_large_file_cb = 2131428511;
    public static int item_large_file_icon = 2131428512;
    public static int item_large_file_name = 2131428513;
    public static int item_large_file_option_name = 2131428514;
    public static int item_large_file_select_iv = 2131428515;
    public static int item_large_file_size = 2131428516;
    public static int item_large_file_video_ic = 2131428517;
    public static int ivAppIcon = 2131428535;
    public static int ivLottieOuterRotate = 2131428580;
    public static int layoutAppUninstaller = 2131428676;
    public static int layoutLargeFileCleaner = 2131428693;
    public static int list_item_genre_arrow = 2131428774;
    public static int loadPointView = 2131428806;
    public static int loadingView = 2131428809;
    public static int lottieView = 2131428817;
    public static int message = 2131429112;
    public static int name = 2131429163;
    public static int oneKeyButton = 2131429212;
    public static int optimized_desc = 2131429227;
    public static int optimized_title = 2131429228;
    public static int progressBar = 2131429334;
    /**
     * recyclerView (2131429374) and recycler_view (2131429376) are different IDs. A lookup with
     * one will not find a view declared with the other, so the name must match the layout.
     */
    public static int recyclerView = 2131429374;
    public static int recycler_view = 2131429376;
    public static int splash_desc = 2131429569;
    public static int splash_icon = 2131429570;
    public static int statusBarView = 2131429595;
    public static int stop_button = 2131429603;
    public static int toolbar = 2131429734;
    public static int toolkit_card_view = 2131429737;
    public static int tvAppInstallTime = 2131429786;
    public static int tvAppName = 2131429787;
    public static int tvAppSize = 2131429788;
    public static int tvMemoryStorageSize = 2131429892;
    public static int tvScanningOrResult = 2131429952;
    public static int unchecked = 2131430205;
    public static int viewTopDivider = 2131430248;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$id() {}
}
