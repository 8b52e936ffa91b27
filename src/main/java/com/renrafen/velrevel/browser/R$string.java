/*
 * Maps string resource names to integer IDs resolved through getString or setText(int); the
 * resource table supplies text for the current locale, so one ID can yield different text by
 * language. Several names also exist in other classes with other values, including file_name,
 * settings, slash, dot_com and dot_country, so the class prefix decides which resource is meant.
 * The fields are non-final statics: they are read at each use, cannot be case labels and can be
 * reassigned.
 */
package com.renrafen.velrevel.browser;

/**
 * The class is final and its constructor is private, so it exists only to hold static fields.
 */
public final class R$string {
    private R$string() {
    }
    public static int home_page = 2131953057;

    /**
     * A string ID like this is resolved when shown, so the text follows the locale in use at that
     * moment.
     */
    public static int double_back_exit = 2131952480;
    public static int search_or_enter_web_address = 2131954263;
    public static int web_address = 2131954852;
    /**
     * invalid_link is text only; deciding whether a link is valid happens in the code that shows
     * it.
     */
    public static int invalid_link = 2131953207;
    public static int label_browser = 2131953235;
    public static int download_go_to_download = 2131952492;

    public static int download = 2131952482;


    public static int edit = 2131952553;
    public static int rename = 2131954161;
    public static int downloaded = 2131952512;
    public static int downloading = 2131952513;

    public static int browser_download_unable = 2131952067;
    public static int downloads = 2131952514;
    /**
     * Every engine, including the lite and mobile variants, has its own label ID, so code that
     * picks a label by engine keeps its own mapping from engine to ID.
     */
    public static int search_engine_ask = 2131954246;
    public static int search_engine_baidu = 2131954247;
    public static int search_engine_bing = 2131954248;
    public static int search_engine_custom = 2131954249;
    public static int search_engine_duckduckgo = 2131954250;
    public static int search_engine_duckduckgo_lite = 2131954251;
    public static int search_engine_google = 2131954252;
    public static int search_engine_naver = 2131954253;
    public static int search_engine_qwant = 2131954254;
    public static int search_engine_startpage = 2131954255;
    public static int search_engine_startpage_mobile = 2131954256;
    public static int search_engine_yahoo = 2131954258;
    public static int search_engine_yandex = 2131954259;

    public static int camera = 2131952107;
    public static int gallery = 2131952915;

    /**
     * call_permission and call_permission_setting are distinct IDs, shown at different steps of a
     * permission request.
     */
    public static int call_permission_setting = 2131952106;
    public static int filemgr_permission = 2131952754;
    public static int call_permission = 2131952105;
    public static int cancel = 2131952113;
    public static int open_with = 2131953606;
    public static int parsing_failed = 2131953634;


    public static int browser_privacy_slogan = 2131952075;

    /**
     * today and yesterday are separate from y_yesterday near the end of the class, which holds a
     * different value.
     */
    public static int today = 2131954508;
    public static int yesterday = 2131954891;

    /**
     * number_days is a plain string ID, not a plurals one, so it goes through getString with
     * format arguments, while number_month, number_week and number_year in R$plurals go through
     * getQuantityString.
     */
    public static int a_week_ago = 2131951727;
    public static int number_days = 2131953563;


    /**
     * select_all, deselect_all and their filemgr_ versions are four distinct IDs, so the file
     * manager and other screens can show different wording.
     */
    public static int select_all = 2131954272;
    public static int deselect_all = 2131952399;
    public static int filemgr_deselect_all = 2131952741;
    public static int move = 2131953448;
    public static int photos = 2131953684;
    public static int view = 2131954772;
    public static int filemgr_documents = 2131952742;
    public static int videos = 2131954771;
    public static int filemgr_audio = 2131952738;
    public static int filemgr_other = 2131952753;

    /**
     * delete_from_cloud_title and delete are separate strings; one does not stand in for the
     * other.
     */
    public static int delete_from_cloud_title = 2131952349;
    public static int filemgr_create_a_folder = 2131952739;
    public static int delete = 2131952342;

    /**
     * empty_name_warn and empty_input further down are distinct IDs for two different messages.
     */
    public static int empty_name_warn = 2131952587;
    public static int bookmarks = 2131952043;
    public static int browser_history_no = 2131952072;

    /**
     * grant and grant_permissions are separate IDs.
     */
    public static int grant = 2131952946;
    public static int browser_clear_history_confirm = 2131952060;

    public static int name = 2131953497;
    public static int size_contrast = 2131954353;
    public static int data_usage_detail = 2131952315;
    public static int download_guide_content2 = 2131952495;
    public static int download_disclaimer_dialog_title = 2131952489;
    public static int download_disclaimer_dialog_dont_show = 2131952486;
    public static int hide = 2131952995;
    public static int from_folder = 2131952901;
    /**
     * When a string ID like this holds format placeholders, the caller passes matching arguments
     * to getString(id, args); the resource text decides how many are needed.
     */
    public static int app_warning_not_enough_space = 2131951972;
    public static int filemgr_items_num = 2131952746;
    public static int download_unable_to_download = 2131952510;
    public static int ok = 2131953585;

    /**
     * This file_name is a string ID and differs from R$id.file_name, which names a view.
     */
    public static int file_name = 2131952725;

    public static int filemgr_all_documents = 2131952734;

    /**
     * add_shortcut, add_to_shortcut and added_to_shortcut are three distinct IDs for different
     * moments of adding a shortcut.
     */
    public static int add_shortcut = 2131951825;
    public static int add_to_shortcut = 2131951829;
    public static int added_to_shortcut = 2131951833;
    public static int agree = 2131951840;
    public static int already_exists = 2131951864;
    public static int also_delete_source_files = 2131951865;
    /**
     * The added, delete confirm and deleted bookmark messages are distinct IDs.
     */
    public static int bookmark_added = 2131952040;
    public static int bookmark_delete_confirm = 2131952041;
    public static int bookmark_deleted = 2131952042;
    public static int browser2_download_empty_des = 2131952048;
    public static int browser2_download_guide_btn = 2131952049;
    public static int browser2_download_guide_content1 = 2131952050;
    public static int browser2_download_guide_first_content = 2131952051;
    public static int browser2_download_guide_first_title = 2131952052;
    public static int browser2_download_guide_title1 = 2131952053;
    public static int browser2_permission_description = 2131952054;
    public static int browser2_save_image = 2131952055;
    public static int browser_app_can_not_installed_directly = 2131952056;
    public static int browser_bookmarks_none = 2131952057;
    /**
     * browser_cancel is a different ID from cancel above, so the two can carry different text.
     */
    public static int browser_cancel = 2131952058;
    /**
     * The download task messages for delete, complete, fail, start and title are independent IDs.
     */
    public static int browser_delete_download_task = 2131952062;
    public static int browser_download_complete = 2131952063;
    public static int browser_download_fail = 2131952064;
    public static int browser_download_start = 2131952065;
    public static int browser_download_title = 2131952066;
    public static int browser_downloads_none = 2131952068;
    public static int browser_fragment_favor = 2131952069;
    public static int browser_fragment_resource = 2131952070;
    public static int browser_history = 2131952071;
    public static int browser_leave_app_and_go_other_page = 2131952073;
    /**
     * browser_no and browser_yes have their own IDs, separate from ok and cancel.
     */
    public static int browser_no = 2131952074;
    public static int browser_yes = 2131952077;
    public static int clear = 2131952172;
    public static int data_usage_warning = 2131952316;
    public static int delete_the_selected_items_tip = 2131952355;
    /**
     * dot_com and dot_country are string IDs, distinct from the view IDs with the same names in
     * R$id.
     */
    public static int dot_com = 2131952478;
    public static int dot_country = 2131952479;
    public static int download_again = 2131952483;
    public static int download_delete_confirm = 2131952484;
    public static int download_disclaimer_des = 2131952485;
    public static int download_disclaimer_dialog_msg1 = 2131952487;
    public static int download_disclaimer_dialog_msg2 = 2131952488;
    public static int download_guide_got_it = 2131952496;
    public static int download_guide_next = 2131952497;
    public static int download_guide_title2 = 2131952499;
    public static int download_loading_info = 2131952504;
    /**
     * download_only_over_wifi, waiting_for_wifi and waiting_for_wifi_title are separate IDs for
     * related texts.
     */
    public static int download_only_over_wifi = 2131952505;
    public static int download_paused = 2131952506;
    public static int download_space_not_available = 2131952507;
    public static int download_unable_to_download_des = 2131952511;
    public static int edit_bookmark = 2131952556;
    public static int edit_shortcut = 2131952564;
    public static int empty_input = 2131952586;
    /**
     * The filemgr_ entries form one group, each with its own ID.
     */
    public static int filemgr_all_audios = 2131952733;
    public static int filemgr_all_files = 2131952735;
    public static int filemgr_all_photos = 2131952736;
    public static int filemgr_all_videos = 2131952737;
    public static int filemgr_default = 2131952740;
    public static int filemgr_hide = 2131952743;
    public static int filemgr_hint_folder_name = 2131952744;
    public static int filemgr_internal_storage = 2131952745;
    public static int filemgr_move_to_folder = 2131952747;
    public static int filemgr_new_folder = 2131952748;
    public static int filemgr_no_file = 2131952749;
    public static int filemgr_num_item = 2131952750;
    public static int filemgr_num_selected = 2131952752;
    public static int filemgr_select_all = 2131952755;
    public static int filemgr_select_application = 2131952756;
    public static int filemgr_tab_all_files = 2131952757;
    public static int filemgr_tab_folder = 2131952758;
    /**
     * filmgr_all_photos is a different ID from filemgr_all_photos; the two spellings are used
     * exactly as written and do not resolve to the same entry.
     */
    public static int filmgr_all_photos = 2131952763;
    public static int flash_on_tip = 2131952786;
    public static int go_to_settings = 2131952936;
    public static int grant_permissions = 2131952949;
    public static int hiding = 2131953051;
    public static int images = 2131953102;
    public static int input_bar_dot = 2131953165;
    public static int item_hided = 2131953213;
    public static int item_un_hided = 2131953218;
    /**
     * link_delete_confirm and linking are unrelated strings despite the shared stem.
     */
    public static int link_delete_confirm = 2131953302;
    public static int linking = 2131953303;
    public static int max_nav_screen_tips = 2131953363;
    /**
     * no_network, no_network_try_again and network_error_try_again are three distinct IDs.
     */
    public static int network_error_try_again = 2131953510;
    public static int no_network = 2131953533;
    public static int no_network_try_again = 2131953534;
    public static int original_path = 2131953621;
    public static int paused = 2131953646;
    public static int photo_not_find = 2131953683;
    /**
     * select_path_tip is shown before a path is chosen; the path itself is not held here.
     */
    public static int select_path_tip = 2131954280;
    /**
     * This settings is a string ID, distinct from R$id.settings.
     */
    public static int settings = 2131954329;
    public static int slash = 2131954355;
    public static int timeout = 2131954482;
    /**
     * un_hiding and unhide are separate IDs, and unhide_to is a third one.
     */
    public static int un_hiding = 2131954709;
    public static int unhide = 2131954712;
    public static int unhide_to = 2131954715;
    public static int unknown = 2131954725;
    public static int waiting_for_wifi = 2131954775;
    public static int waiting_for_wifi_title = 2131954776;
    /**
     * Title and message IDs come in pairs for the no network and server error cases; a page
     * showing one case should take both strings from the same case.
     */
    public static int webview_error_msg_no_network = 2131954856;
    public static int webview_error_msg_server_error = 2131954857;
    public static int webview_error_reload = 2131954858;
    public static int webview_error_title_no_network = 2131954859;
    public static int webview_error_title_server_error = 2131954860;
    /**
     * www is a string ID, distinct from the view ID three_w_dot in R$id.
     */
    public static int www = 2131954882;
    /**
     * y_yesterday has a different value from yesterday above, so the two are not interchangeable.
     */
    public static int y_yesterday = 2131954884;
}
