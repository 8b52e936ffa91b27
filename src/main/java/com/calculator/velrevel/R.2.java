package com.calculator.velrevel;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int VelreVel_browser_downloadmanger_insert = 2131951617;

        public static int VelreVel_browser_exit = 2131951618;

        public static int VelreVel_browser_home_native = 2131951619;

        public static int VelreVel_calculator_native = 2131951620;

        public static int VelreVel_desktop_frequency_a = 2131951621;

        public static int VelreVel_desktop_frequency_b = 2131951622;

        public static int VelreVel_desktop_frequency_old = 2131951623;

        public static int VelreVel_file_insert = 2131951624;

        public static int VelreVel_guide = 2131951625;

        public static int VelreVel_launcher_boost_insert = 2131951626;

        public static int VelreVel_launcher_clean_insert = 2131951627;

        public static int VelreVel_lock_insert = 2131951628;

        public static int VelreVel_lockerNews_insert = 2131951629;

        public static int VelreVel_lockerWeather_insert = 2131951630;

        public static int VelreVel_lockerWeather_native = 2131951631;

        public static int VelreVel_open_filemanager = 2131951632;

        public static int VelreVel_open_gallery = 2131951633;

        public static int VelreVel_photo_insert = 2131951634;

        public static int VelreVel_preload_open_gallery_filemanager = 2131951635;

        public static int VelreVel_start = 2131951636;

        public static int VelreVel_success_native = 2131951637;

        public static int VelreVel_test_b_open_apps = 2131951638;

        public static int VelreVel_test_c_open_apps = 2131951639;

        public static int VelreVel_test_old_open_gallery_filemanager = 2131951640;

        public static int VelreVel_unlock_insert = 2131951641;

        public static int VelreVel_video_exit = 2131951642;

        public static int VelreVel_view_photos = 2131951643;

        public static int VelreVel_view_video = 2131951644;

        public static int Velrevel_test_admob_medition = 2131951645;

        public static int _velrevel = 2131951680;

        public static int a_message = 2131951726;

        public static int a_week_ago = 2131951727;

        public static int about = 2131951759;

        public static int about_us = 2131951762;

        public static int account_type = 2131951769;

        public static int add_menu_camera = 2131951821;

        public static int add_menu_folder = 2131951822;

        public static int add_menu_gallery = 2131951823;

        public static int add_menu_note = 2131951824;

        public static int add_shortcut = 2131951825;

        public static int add_to_shortcut = 2131951829;

        public static int added = 2131951830;

        public static int added_date = 2131951831;

        public static int added_to_shortcut = 2131951833;

        public static int adjust_brightness = 2131951834;

        public static int adjust_contrast = 2131951835;

        public static int adjust_hue = 2131951836;

        public static int adjust_saturation = 2131951837;

        public static int agree = 2131951840;

        public static int agree_privacy_and_terms = 2131951841;

        public static int album_name = 2131951844;

        public static int albums = 2131951845;

        public static int all = 2131951847;

        public static int all_files = 2131951854;

        public static int all_photo = 2131951855;

        public static int all_photos = 2131951856;

        public static int all_videos = 2131951857;

        public static int allow_access_usage = 2131951859;

        public static int already_exists = 2131951864;

        public static int also_delete_source_files = 2131951865;

        public static int also_from_cloud = 2131951866;

        public static int amber_ad_app_id = 2131951871;

        public static int ans_back_up_my_files = 2131951874;

        public static int ans_can_not_find_my_files = 2131951875;

        public static int ans_can_not_uninstall = 2131951876;

        public static int ans_files_on_sdcard = 2131951877;

        public static int ans_forget_my_pwd = 2131951878;

        public static int ans_have_new_phone = 2131951879;

        public static int ans_how_to_unhide_my_files = 2131951880;

        public static int ans_lost_my_files = 2131951881;

        public static int ans_where_are_my_hidden_files = 2131951882;

        public static int ans_why_ads = 2131951883;

        public static int app_can_not_installed_directly = 2131951902;

        public static int app_lock = 2131951930;

        public static int app_lock_off = 2131951940;

        public static int app_locked_tips = 2131951947;

        public static int app_name = 2131951948;

        public static int app_restart_msg_database_breaking = 2131951955;

        public static int app_restart_msg_database_deleted = 2131951956;

        public static int app_unlocked_tips = 2131951969;

        public static int app_version = 2131951970;

        public static int app_warning_not_enough_space = 2131951972;

        public static int applock_notify_permission_content = 2131951975;

        public static int approximate = 2131951987;

        public static int are_you_sure = 2131951990;

        public static int are_you_sure_to_exit = 2131951991;

        public static int ask_to_get_answer = 2131951992;

        public static int at_lease_4_dots = 2131951994;

        public static int authentication_failed = 2131951995;

        public static int authentication_successful = 2131951996;

        public static int authorization_required = 2131951997;

        public static int back_up_hidden_files = 2131952001;

        public static int backup_banner_content = 2131952006;

        public static int backup_files2_1 = 2131952008;

        public static int backup_files_1 = 2131952009;

        public static int backup_files_2 = 2131952010;

        public static int backup_files_3 = 2131952011;

        public static int backup_guide_content = 2131952013;

        public static int backup_guide_title = 2131952014;

        public static int ble_permission_description = 2131952036;

        public static int ble_permission_title = 2131952037;

        public static int blurry = 2131952039;

        public static int bookmark_added = 2131952040;

        public static int bookmark_delete_confirm = 2131952041;

        public static int bookmark_deleted = 2131952042;

        public static int bookmarks = 2131952043;

        public static int browser_bookmarks_none = 2131952057;

        public static int browser_cancel = 2131952058;

        public static int browser_clear_desc = 2131952059;

        public static int browser_clear_history_confirm = 2131952060;

        public static int browser_cleared_toast = 2131952061;

        public static int browser_delete_download_task = 2131952062;

        public static int browser_download_complete = 2131952063;

        public static int browser_download_fail = 2131952064;

        public static int browser_download_start = 2131952065;

        public static int browser_download_title = 2131952066;

        public static int browser_download_unable = 2131952067;

        public static int browser_downloads_none = 2131952068;

        public static int browser_fragment_favor = 2131952069;

        public static int browser_fragment_resource = 2131952070;

        public static int browser_history = 2131952071;

        public static int browser_history_no = 2131952072;

        public static int browser_leave_app_and_go_other_page = 2131952073;

        public static int browser_no = 2131952074;

        public static int browser_privacy_slogan = 2131952075;

        public static int browser_save_image = 2131952076;

        public static int browser_yes = 2131952077;

        public static int build_connection = 2131952092;

        public static int cal_timeout = 2131952096;

        public static int call = 2131952097;

        public static int call_permission = 2131952105;

        public static int call_permission_setting = 2131952106;

        public static int camera = 2131952107;

        public static int camera_permission = 2131952108;

        public static int camera_permission_setting = 2131952109;

        public static int cancel = 2131952113;

        public static int cancelTag = 2131952114;

        public static int cancel_anytime = 2131952115;

        public static int cancel_process_content = 2131952117;

        public static int cancel_process_title = 2131952118;

        public static int cancel_subscription = 2131952119;

        public static int cancel_uppercase = 2131952120;

        public static int canceled = 2131952121;

        public static int cancelled = 2131952122;

        public static int cannot_share_over_size = 2131952123;

        public static int category_0_desc = 2131952125;

        public static int category_1_desc = 2131952126;

        public static int category_2_desc = 2131952127;

        public static int category_3_desc = 2131952128;

        public static int category_4_desc = 2131952129;

        public static int category_5_desc = 2131952130;

        public static int category_6_desc = 2131952131;

        public static int category_7_desc = 2131952132;

        public static int category_8_desc = 2131952133;

        public static int category_9_desc = 2131952134;

        public static int change = 2131952135;

        public static int change_password = 2131952137;

        public static int change_to_pattern = 2131952138;

        public static int change_to_pin_code = 2131952139;

        public static int check_for_update = 2131952152;

        public static int check_it_now = 2131952153;

        public static int choose_always_content = 2131952156;

        public static int choose_always_title = 2131952157;

        public static int choose_group_platform = 2131952159;

        public static int choose_icon = 2131952160;

        public static int clean_storage = 2131952170;

        public static int clear = 2131952172;

        public static int clear_all = 2131952173;

        public static int cleared = 2131952176;

        public static int close_all = 2131952178;

        public static int close_all_tabs = 2131952179;

        public static int cloud_notify_permission_content = 2131952184;

        public static int cloud_service = 2131952185;

        public static int cloud_service2 = 2131952186;

        public static int cloud_service_already_restore = 2131952187;

        public static int cloud_service_auto_backup = 2131952188;

        public static int cloud_service_backup_now = 2131952189;

        public static int cloud_service_check_net_connection = 2131952190;

        public static int cloud_service_completed = 2131952191;

        public static int cloud_service_desc_content = 2131952192;

        public static int cloud_service_desc_title = 2131952193;

        public static int cloud_service_error = 2131952194;

        public static int cloud_service_error_auth = 2131952195;

        public static int cloud_service_error_count = 2131952196;

        public static int cloud_service_google_drive_account = 2131952197;

        public static int cloud_service_last_time = 2131952198;

        public static int cloud_service_log_out = 2131952199;

        public static int cloud_service_login = 2131952200;

        public static int cloud_service_logout_cancel = 2131952201;

        public static int cloud_service_logout_content = 2131952202;

        public static int cloud_service_logout_logout = 2131952203;

        public static int cloud_service_logout_title = 2131952204;

        public static int cloud_service_no_files_restored = 2131952205;

        public static int cloud_service_no_files_tobe_backup = 2131952206;

        public static int cloud_service_only_wifi = 2131952207;

        public static int cloud_service_progress = 2131952208;

        public static int cloud_service_restore = 2131952209;

        public static int cloud_service_retry = 2131952210;

        public static int cloud_service_start_backing_up = 2131952211;

        public static int cloud_service_sync = 2131952212;

        public static int cloud_service_wait_net = 2131952213;

        public static int cloud_service_wait_wifi = 2131952214;

        public static int cloud_service_you_file = 2131952215;

        public static int clr = 2131952216;

        public static int com_google_firebase_crashlytics_mapping_file_id = 2131952218;

        public static int confirm = 2131952263;

        public static int confirm_email = 2131952265;

        public static int confirm_email_title = 2131952266;

        public static int confirm_identity = 2131952267;

        public static int confirm_pattern = 2131952268;

        public static int confirm_pin_code = 2131952269;

        public static int connected = 2131952275;

        public static int connecting_to = 2131952276;

        public static int connection_lost = 2131952277;

        public static int const_e = 2131952278;

        public static int const_pi = 2131952279;

        public static int contact_us = 2131952280;

        public static int content_authority = 2131952281;

        public static int content_set_lead = 2131952282;

        public static int continue_ = 2131952283;

        public static int create_date = 2131952287;

        public static int create_new_album = 2131952290;

        public static int create_question_tips = 2131952293;

        public static int created = 2131952294;

        public static int current_method = 2131952298;

        public static int current_path = 2131952299;

        public static int custom_email = 2131952302;

        public static int data_saved = 2131952314;

        public static int data_usage_detail = 2131952315;

        public static int data_usage_warning = 2131952316;

        public static int day = 2131952317;

        public static int days = 2131952318;

        public static int dec_point = 2131952319;

        public static int default_note_content = 2131952323;

        public static int default_note_title = 2131952324;

        public static int default_notification_channel_id = 2131952325;

        public static int default_web_client_id = 2131952332;

        public static int delay_lock = 2131952334;

        public static int delay_lock_15s = 2131952335;

        public static int delay_lock_1m = 2131952336;

        public static int delay_lock_2m = 2131952337;

        public static int delay_lock_30s = 2131952338;

        public static int delay_lock_3m = 2131952339;

        public static int delay_lock_5s = 2131952340;

        public static int delay_lock_never = 2131952341;

        public static int delete = 2131952342;

        public static int delete_album_title_1 = 2131952343;

        public static int delete_album_title_2 = 2131952344;

        public static int delete_album_title_3 = 2131952345;

        public static int delete_album_title_4 = 2131952346;

        public static int delete_all = 2131952347;

        public static int delete_files = 2131952348;

        public static int delete_from_cloud_title = 2131952349;

        public static int delete_history = 2131952350;

        public static int delete_photo = 2131952352;

        public static int delete_selected_items = 2131952353;

        public static int delete_the_selected_items_tip = 2131952355;

        public static int delete_the_selected_notes = 2131952356;

        public static int delete_tip = 2131952357;

        public static int deleted_files_tip = 2131952359;

        public static int desc_adv_pad = 2131952361;

        public static int desc_clr = 2131952362;

        public static int desc_const_e = 2131952363;

        public static int desc_const_pi = 2131952364;

        public static int desc_dec_point = 2131952365;

        public static int desc_del = 2131952366;

        public static int desc_eq = 2131952367;

        public static int desc_formula = 2131952368;

        public static int desc_fun_10pow = 2131952369;

        public static int desc_fun_arccos = 2131952370;

        public static int desc_fun_arcsin = 2131952371;

        public static int desc_fun_arctan = 2131952372;

        public static int desc_fun_cos = 2131952373;

        public static int desc_fun_exp = 2131952374;

        public static int desc_fun_ln = 2131952375;

        public static int desc_fun_log = 2131952376;

        public static int desc_fun_sin = 2131952377;

        public static int desc_fun_tan = 2131952378;

        public static int desc_inv_off = 2131952379;

        public static int desc_inv_on = 2131952380;

        public static int desc_lparen = 2131952381;

        public static int desc_mode_deg = 2131952382;

        public static int desc_mode_rad = 2131952383;

        public static int desc_navigate_up = 2131952384;

        public static int desc_num_pad = 2131952385;

        public static int desc_op_add = 2131952386;

        public static int desc_op_div = 2131952387;

        public static int desc_op_fact = 2131952388;

        public static int desc_op_mul = 2131952389;

        public static int desc_op_pct = 2131952390;

        public static int desc_op_pow = 2131952391;

        public static int desc_op_sqr = 2131952392;

        public static int desc_op_sqrt = 2131952393;

        public static int desc_op_sub = 2131952394;

        public static int desc_result = 2131952395;

        public static int desc_rparen = 2131952396;

        public static int desc_switch_deg = 2131952397;

        public static int desc_switch_rad = 2131952398;

        public static int deselect_all = 2131952399;

        public static int details = 2131952401;

        public static int detect_launched_app = 2131952402;

        public static int detect_launched_app_content = 2131952403;

        public static int detect_title = 2131952404;

        public static int device_fingerprint = 2131952416;

        public static int dialog_answer_content = 2131952425;

        public static int dialog_answer_in_calm = 2131952426;

        public static int dialog_answer_lead_content = 2131952427;

        public static int dialog_answer_lead_title = 2131952428;

        public static int dialog_clear = 2131952431;

        public static int dialog_content_answer_np_pad = 2131952432;

        public static int dialog_noti_guide = 2131952433;

        public static int dialog_remian_select01 = 2131952434;

        public static int dialog_remian_select02 = 2131952435;

        public static int dialog_remian_select03 = 2131952436;

        public static int dialog_remian_warn = 2131952437;

        public static int dialog_time_control = 2131952441;

        public static int dialog_timeout = 2131952442;

        public static int digit_0 = 2131952443;

        public static int digit_1 = 2131952444;

        public static int digit_2 = 2131952445;

        public static int digit_3 = 2131952446;

        public static int digit_4 = 2131952447;

        public static int digit_5 = 2131952448;

        public static int digit_6 = 2131952449;

        public static int digit_7 = 2131952450;

        public static int digit_8 = 2131952451;

        public static int digit_9 = 2131952452;

        public static int disAgree = 2131952453;

        public static int disguise = 2131952456;

        public static int disguise_change_icon_toast = 2131952457;

        public static int dislike = 2131952458;

        public static int dismiss = 2131952459;

        public static int do_you_want_to_unhide = 2131952464;

        public static int done = 2131952474;

        public static int dont_delete_me_by_velrevel = 2131952475;

        public static int dont_lock_this_app = 2131952476;

        public static int double_back_exit = 2131952480;

        public static int download = 2131952482;

        public static int download_again = 2131952483;

        public static int download_delete_confirm = 2131952484;

        public static int download_disclaimer_des = 2131952485;

        public static int download_disclaimer_dialog_dont_show = 2131952486;

        public static int download_disclaimer_dialog_msg1 = 2131952487;

        public static int download_disclaimer_dialog_msg2 = 2131952488;

        public static int download_disclaimer_dialog_title = 2131952489;

        public static int download_empty_des = 2131952490;

        public static int download_finished = 2131952491;

        public static int download_go_to_download = 2131952492;

        public static int download_guide_btn = 2131952493;

        public static int download_guide_content1 = 2131952494;

        public static int download_guide_content2 = 2131952495;

        public static int download_guide_got_it = 2131952496;

        public static int download_guide_next = 2131952497;

        public static int download_guide_title1 = 2131952498;

        public static int download_guide_title2 = 2131952499;

        public static int download_link_copied = 2131952500;

        public static int download_list_pop_copy = 2131952501;

        public static int download_list_pop_delete = 2131952502;

        public static int download_list_pop_goto_page = 2131952503;

        public static int download_loading_info = 2131952504;

        public static int download_only_over_wifi = 2131952505;

        public static int download_paused = 2131952506;

        public static int download_space_not_available = 2131952507;

        public static int download_unable_to_download = 2131952510;

        public static int download_unable_to_download_des = 2131952511;

        public static int downloaded = 2131952512;

        public static int downloading = 2131952513;

        public static int downloads = 2131952514;

        public static int draw_pattern = 2131952515;

        public static int edit = 2131952553;

        public static int edit_adjust = 2131952554;

        public static int edit_bookmark = 2131952556;

        public static int edit_crop = 2131952557;

        public static int edit_discard_changes = 2131952558;

        public static int edit_enter_text = 2131952559;

        public static int edit_filters = 2131952560;

        public static int edit_profile = 2131952562;

        public static int edit_saved_successfully = 2131952563;

        public static int edit_shortcut = 2131952564;

        public static int edit_text = 2131952566;

        public static int edit_text_black = 2131952567;

        public static int edit_text_blue = 2131952568;

        public static int edit_text_green = 2131952569;

        public static int edit_text_orange = 2131952570;

        public static int edit_text_purple = 2131952571;

        public static int edit_text_red = 2131952572;

        public static int edit_text_white = 2131952573;

        public static int edit_text_yellow = 2131952574;

        public static int email = 2131952576;

        public static int email_not_match = 2131952579;

        public static int email_text = 2131952580;

        public static int email_title = 2131952581;

        public static int email_to = 2131952582;

        public static int empty_input = 2131952586;

        public static int empty_name_warn = 2131952587;

        public static int empty_uppercase = 2131952590;

        public static int enable_app_lock = 2131952593;

        public static int enable_fingerprint_note = 2131952594;

        public static int enable_fingerprint_warning = 2131952595;

        public static int ensure_delete_tip = 2131952600;

        public static int enter = 2131952601;

        public static int enter_4_digit = 2131952602;

        public static int enter_4_digits = 2131952603;

        public static int enter_answer = 2131952604;

        public static int enter_answer_title = 2131952605;

        public static int enter_email = 2131952607;

        public static int enter_first_space_desc = 2131952608;

        public static int enter_first_space_title = 2131952609;

        public static int enter_issue = 2131952610;

        public static int enter_new_space_desc = 2131952612;

        public static int enter_previous_or_11223344_1 = 2131952613;

        public static int enter_previous_or_11223344_2 = 2131952614;

        public static int enter_question = 2131952615;

        public static int eq = 2131952616;

        public static int error = 2131952617;

        public static int error_aborted = 2131952618;

        public static int error_nan = 2131952622;

        public static int error_overflow = 2131952623;

        public static int error_syntax = 2131952624;

        public static int error_try_again = 2131952626;

        public static int error_zero_divide = 2131952627;

        public static int exact = 2131952628;

        public static int exclamation_mark = 2131952629;

        public static int exit = 2131952630;

        public static int exponential = 2131952685;

        public static int external_permission_description = 2131952687;

        public static int external_permission_negative = 2131952688;

        public static int external_permission_positive = 2131952689;

        public static int external_permission_title = 2131952690;

        public static int faq = 2131952701;

        public static int faq_back_up_my_files = 2131952702;

        public static int faq_can_not_find_my_files = 2131952703;

        public static int faq_can_not_uninstall = 2131952704;

        public static int faq_files_on_sdcard = 2131952705;

        public static int faq_forget_my_pwd = 2131952706;

        public static int faq_have_new_phone = 2131952707;

        public static int faq_how_to_unhide_my_files = 2131952708;

        public static int faq_lost_my_files = 2131952709;

        public static int faq_where_are_my_hidden_files = 2131952710;

        public static int faq_why_ads = 2131952711;

        public static int feedback = 2131952716;

        public static int feedback_did_delete_folder = 2131952717;

        public static int feedback_email = 2131952718;

        public static int feedback_group = 2131952719;

        public static int feedback_report_lost_file = 2131952720;

        public static int feedback_text = 2131952721;

        public static int feedback_thank = 2131952722;

        public static int file_cannot_delete = 2131952723;

        public static int file_info = 2131952724;

        public static int file_name = 2131952725;

        public static int file_share = 2131952726;

        public static int filemgr_all_audios = 2131952733;

        public static int filemgr_all_documents = 2131952734;

        public static int filemgr_all_files = 2131952735;

        public static int filemgr_all_photos = 2131952736;

        public static int filemgr_all_videos = 2131952737;

        public static int filemgr_audio = 2131952738;

        public static int filemgr_create_a_folder = 2131952739;

        public static int filemgr_default = 2131952740;

        public static int filemgr_deselect_all = 2131952741;

        public static int filemgr_documents = 2131952742;

        public static int filemgr_hide = 2131952743;

        public static int filemgr_hint_folder_name = 2131952744;

        public static int filemgr_internal_storage = 2131952745;

        public static int filemgr_items_num = 2131952746;

        public static int filemgr_move_to_folder = 2131952747;

        public static int filemgr_new_folder = 2131952748;

        public static int filemgr_no_file = 2131952749;

        public static int filemgr_num_item = 2131952750;

        public static int filemgr_num_item_one = 2131952751;

        public static int filemgr_num_selected = 2131952752;

        public static int filemgr_other = 2131952753;

        public static int filemgr_permission = 2131952754;

        public static int filemgr_select_all = 2131952755;

        public static int filemgr_select_application = 2131952756;

        public static int filemgr_tab_all_files = 2131952757;

        public static int filemgr_tab_folder = 2131952758;

        public static int files = 2131952759;

        public static int files_are_merging = 2131952760;

        public static int files_merged_completed = 2131952761;

        public static int fill = 2131952762;

        public static int filmgr_all_photos = 2131952763;

        public static int filter_original = 2131952764;

        public static int fingerprint_change_desc = 2131952765;

        public static int fingerprint_change_title = 2131952766;

        public static int first_install_hidden = 2131952778;

        public static int first_tips = 2131952781;

        public static int fit = 2131952782;

        public static int flash_auto = 2131952783;

        public static int flash_off = 2131952784;

        public static int flash_on = 2131952785;

        public static int flash_on_tip = 2131952786;

        public static int folder_delete_warning = 2131952793;

        public static int follow_app_protected = 2131952811;

        public static int forget_password_tips = 2131952891;

        public static int forget_password_tips_new = 2131952892;

        public static int forgot_password_1 = 2131952894;

        public static int forgot_password_2 = 2131952895;

        public static int forgot_password_msg = 2131952896;

        public static int forgot_password_no_tips = 2131952897;

        public static int from_folder = 2131952901;

        public static int full_disk_des = 2131952902;

        public static int fun_10pow = 2131952903;

        public static int fun_arccos = 2131952904;

        public static int fun_arcsin = 2131952905;

        public static int fun_arctan = 2131952906;

        public static int fun_cos = 2131952907;

        public static int fun_exp = 2131952908;

        public static int fun_ln = 2131952909;

        public static int fun_log = 2131952910;

        public static int fun_sin = 2131952911;

        public static int fun_tan = 2131952912;

        public static int gallery = 2131952915;

        public static int gallery_guide_text = 2131952916;

        public static int gallery_guide_text_ = 2131952917;

        public static int gcm_defaultSenderId = 2131952918;

        public static int general = 2131952921;

        public static int gesture = 2131952925;

        public static int gmail = 2131952930;

        public static int go = 2131952931;

        public static int go_on = 2131952932;

        public static int go_to_backup = 2131952933;

        public static int go_to_email = 2131952934;

        public static int go_to_set = 2131952935;

        public static int go_to_settings = 2131952936;

        public static int google_api_key = 2131952938;

        public static int google_app_id = 2131952939;

        public static int google_crash_reporting_api_key = 2131952940;

        public static int google_storage_bucket = 2131952944;

        public static int got_it = 2131952945;

        public static int grant = 2131952946;

        public static int grant_permission = 2131952947;

        public static int grant_permission_title = 2131952948;

        public static int grant_permissions = 2131952949;

        public static int graphic_password = 2131952950;

        public static int help_cloud_service = 2131952953;

        public static int help_cloud_service2 = 2131952954;

        public static int help_feedback = 2131952959;

        public static int help_feedback_faq_1 = 2131952960;

        public static int help_feedback_faq_2 = 2131952961;

        public static int help_feedback_faq_3 = 2131952962;

        public static int help_feedback_faq_4 = 2131952963;

        public static int help_feedback_faq_5 = 2131952964;

        public static int help_feedback_note_1 = 2131952965;

        public static int help_feedback_note_2 = 2131952966;

        public static int help_restore = 2131952977;

        public static int help_settings = 2131952978;

        public static int hidden_files_security = 2131952987;

        public static int hidden_files_security_content1 = 2131952988;

        public static int hidden_files_security_content2 = 2131952989;

        public static int hidden_files_security_content3 = 2131952990;

        public static int hidden_files_security_content4 = 2131952991;

        public static int hidden_files_security_content5 = 2131952992;

        public static int hidden_files_security_content6 = 2131952993;

        public static int hidden_successfully = 2131952994;

        public static int hide = 2131952995;

        public static int velreVel_instruction = 2131952996;

        public static int hide_app_select_default_desc = 2131952999;

        public static int hide_apps_add_hidden = 2131953000;

        public static int hide_apps_as_your_default_home_app = 2131953001;

        public static int hide_apps_change_home_app_old = 2131953002;

        public static int hide_apps_change_launcher_content = 2131953003;

        public static int hide_apps_change_launcher_content_old = 2131953004;

        public static int hide_apps_dialog_how_to_hide = 2131953005;

        public static int hide_apps_dialog_set_launcher_content = 2131953006;

        public static int hide_apps_guide_header = 2131953007;

        public static int hide_apps_have_trouble_setting_up = 2131953008;

        public static int hide_apps_hide = 2131953009;

        public static int hide_apps_hide_ = 2131953010;

        public static int hide_apps_hide_success = 2131953011;

        public static int hide_apps_how_it_works = 2131953012;

        public static int hide_apps_how_it_works2 = 2131953013;

        public static int hide_apps_is_not_available_now = 2131953014;

        public static int hide_apps_next = 2131953015;

        public static int hide_apps_next_ = 2131953016;

        public static int hide_apps_no_hidden = 2131953017;

        public static int hide_apps_no_longer_hidden = 2131953018;

        public static int hide_apps_not_available = 2131953019;

        public static int hide_apps_please_note = 2131953020;

        public static int hide_apps_select_default = 2131953021;

        public static int hide_apps_suggestions = 2131953022;

        public static int hide_apps_title_choose = 2131953023;

        public static int hide_apps_will_be_unhided = 2131953024;

        public static int hide_apps_will_be_unhided_old = 2131953025;

        public static int hide_file_error = 2131953029;

        public static int hide_it = 2131953032;

        public static int hide_more = 2131953033;

        public static int hide_notification = 2131953034;

        public static int hide_notification_desc = 2131953037;

        public static int hide_notification_empty = 2131953038;

        public static int hide_recent_task = 2131953039;

        public static int hide_to_album = 2131953042;

        public static int hide_track = 2131953043;

        public static int hide_track_draw_pattern = 2131953044;

        public static int velrevel = 2131953045;

        public static int velrevel_not_defalut_luancher_tip = 2131953046;

        public static int velrevel_path = 2131953047;

        public static int velrevel_pro = 2131953048;

        public static int velrevel_search_bar_text = 2131953049;

        public static int velrevel_splash_open = 2131953050;

        public static int hiding = 2131953051;

        public static int home_page = 2131953057;

        public static int hotmail = 2131953065;

        public static int how_can_we_help = 2131953067;

        public static int if_disagree = 2131953100;

        public static int if_off_noti_appear_in_system = 2131953101;

        public static int images = 2131953102;

        public static int important_file = 2131953107;

        public static int important_notes = 2131953108;

        public static int important_notes_content1 = 2131953109;

        public static int important_notes_content_1 = 2131953110;

        public static int important_notes_content_2 = 2131953111;

        public static int important_notes_content_3 = 2131953112;

        public static int important_notes_content_4 = 2131953113;

        public static int important_notes_content_5 = 2131953114;

        public static int important_notes_content_6 = 2131953115;

        public static int important_notes_content_7 = 2131953116;

        public static int important_system_file = 2131953117;

        public static int inbox = 2131953119;

        public static int incorrect_password = 2131953120;

        public static int info = 2131953124;

        public static int input_count = 2131953166;

        public static int input_count_100 = 2131953167;

        public static int input_count_50 = 2131953168;

        public static int input_email_automatically = 2131953169;

        public static int input_email_title = 2131953170;

        public static int install = 2131953171;

        public static int installed_apps = 2131953173;

        public static int insufficient_storage = 2131953176;

        public static int internal = 2131953177;

        public static int intruder = 2131953178;

        public static int intruder_dialog_delete = 2131953179;

        public static int intruder_dialog_delete_all = 2131953180;

        public static int intruder_dialog_delete_title = 2131953181;

        public static int intruder_dialog_save = 2131953182;

        public static int intruder_dialog_save_title = 2131953183;

        public static int intruder_dialog_select_times_1 = 2131953184;

        public static int intruder_dialog_select_times_2 = 2131953185;

        public static int intruder_dialog_select_times_3 = 2131953186;

        public static int intruder_dialog_select_times_4 = 2131953187;

        public static int intruder_dialog_select_times_5 = 2131953188;

        public static int intruder_dialog_tips = 2131953189;

        public static int intruder_empty = 2131953190;

        public static int intruder_permission = 2131953191;

        public static int intruder_permission_camera = 2131953192;

        public static int intruder_permission_des = 2131953193;

        public static int intruder_record = 2131953194;

        public static int intruder_save = 2131953195;

        public static int intruder_save_failed = 2131953196;

        public static int intruder_save_success = 2131953197;

        public static int intruder_select_times_des = 2131953198;

        public static int intruder_select_times_title = 2131953199;

        public static int intruder_selfie = 2131953200;

        public static int intruder_storage_permission = 2131953201;

        public static int intruder_switch_des = 2131953202;

        public static int inv = 2131953203;

        public static int invalid_email = 2131953204;

        public static int invalid_email_format = 2131953205;

        public static int invalid_link = 2131953207;

        public static int invite_friends = 2131953208;

        public static int invite_link = 2131953209;

        public static int it = 2131953210;

        public static int item_deleted = 2131953212;

        public static int item_hided = 2131953213;

        public static int item_restored = 2131953217;

        public static int item_un_hided = 2131953218;

        public static int items_deleted = 2131953222;

        public static int items_restored = 2131953223;

        public static int keep_cloud_backup = 2131953228;

        public static int keep_protecting = 2131953231;

        public static int keep_your_calculations = 2131953232;

        public static int label_app_locker = 2131953234;

        public static int label_browser = 2131953235;

        public static int label_camera = 2131953236;

        public static int label_cloud_backup = 2131953237;

        public static int label_cloud_backup2 = 2131953238;

        public static int label_file_manager = 2131953240;

        public static int label_file_transfer = 2131953241;

        public static int label_folder = 2131953242;

        public static int label_hide_apps = 2131953243;

        public static int label_hide_more = 2131953244;

        public static int label_notes = 2131953247;

        public static int label_photos = 2131953248;

        public static int label_pro = 2131953249;

        public static int label_recycle_bin = 2131953250;

        public static int label_restore = 2131953251;

        public static int label_setting = 2131953252;

        public static int label_videos = 2131953256;

        public static int label_wallpaper = 2131953257;

        public static int last_updated = 2131953267;

        public static int later = 2131953268;

        public static int launcher_guide_first1 = 2131953272;

        public static int launcher_guide_first2 = 2131953273;

        public static int launcher_guide_first3 = 2131953274;

        public static int launcher_guide_second1 = 2131953275;

        public static int launcher_guide_second2 = 2131953276;

        public static int launcher_guide_second3 = 2131953277;

        public static int learn_more = 2131953281;

        public static int leave = 2131953282;

        public static int leave_title = 2131953283;

        public static int left = 2131953284;

        public static int less_than_one_day = 2131953285;

        public static int lets_go = 2131953286;

        public static int life_time = 2131953298;

        public static int like = 2131953300;

        public static int link_delete_confirm = 2131953302;

        public static int linking = 2131953303;

        public static int loading_fix_2190 = 2131953308;

        public static int loading_prices = 2131953309;

        public static int location_permission_description = 2131953310;

        public static int location_permission_title = 2131953311;

        public static int location_service_description = 2131953312;

        public static int location_service_title = 2131953313;

        public static int lock = 2131953314;

        public static int lock_after_quitting = 2131953315;

        public static int lock_after_screen_off = 2131953316;

        public static int lock_option = 2131953319;

        public static int lock_success = 2131953320;

        public static int locked_apps = 2131953321;

        public static int locked_try_later = 2131953322;

        public static int locked_wrong_pattern = 2131953323;

        public static int lparen = 2131953329;

        public static int max_characters_reached = 2131953362;

        public static int max_nav_screen_tips = 2131953363;

        public static int max_photo_tip = 2131953364;

        public static int maybe_later = 2131953365;

        public static int memory_add = 2131953411;

        public static int memory_recall = 2131953413;

        public static int memory_store = 2131953414;

        public static int memory_subtract = 2131953415;

        public static int menu_clear_history = 2131953419;

        public static int menu_fraction = 2131953420;

        public static int menu_history = 2131953421;

        public static int menu_leading = 2131953423;

        public static int merge_other_space_desc = 2131953425;

        public static int merge_other_space_files = 2131953426;

        public static int message_will_be_exposed = 2131953427;

        public static int min = 2131953429;

        public static int mode_deg = 2131953435;

        public static int mode_rad = 2131953436;

        public static int month_price = 2131953438;

        public static int monthly = 2131953439;

        public static int more = 2131953440;

        public static int more_for_safety = 2131953443;

        public static int more_than_80 = 2131953446;

        public static int move = 2131953448;

        public static int move_to_album = 2131953449;

        public static int move_to_xxx_album = 2131953453;

        public static int moved_to_trash = 2131953454;

        public static int my_photos = 2131953493;

        public static int my_videos = 2131953494;

        public static int n_message = 2131953496;

        public static int name = 2131953497;

        public static int name_already_in_use = 2131953498;

        public static int necessary_permissions_required = 2131953504;

        public static int need_notification = 2131953505;

        public static int network_connection_failed = 2131953508;

        public static int new_album = 2131953513;

        public static int new_authentication_method_added = 2131953514;

        public static int new_function = 2131953516;

        public static int next_fix_2190 = 2131953519;

        public static int next_time = 2131953520;

        public static int no_ads = 2131953521;

        public static int no_file_recover = 2131953522;

        public static int no_files = 2131953523;

        public static int no_fingerprint_enrolled = 2131953524;

        public static int no_hide_files_desc = 2131953525;

        public static int no_history = 2131953526;

        public static int no_longer_prompt = 2131953529;

        public static int no_longer_see_ads = 2131953530;

        public static int no_match = 2131953531;

        public static int no_network = 2131953533;

        public static int no_network_try_again = 2131953534;

        public static int no_notes = 2131953535;

        public static int no_photos = 2131953536;

        public static int no_related_apps = 2131953537;

        public static int no_space_to_hide_sdcard_file = 2131953538;

        public static int no_storage = 2131953539;

        public static int no_storage_on_receiver = 2131953540;

        public static int no_storage_title = 2131953541;

        public static int no_verification_methods = 2131953543;

        public static int not_now = 2131953548;

        public static int note = 2131953551;

        public static int noti_guide_desc = 2131953552;

        public static int noti_will_exposed = 2131953553;

        public static int notifications = 2131953555;

        public static int notifications_access = 2131953556;

        public static int notifications_access_tip = 2131953557;

        public static int number_days = 2131953563;

        public static int ok = 2131953585;

        public static int ok_remove_timeout = 2131953588;

        public static int only_stored_in_device = 2131953590;

        public static int op_add = 2131953591;

        public static int op_div = 2131953592;

        public static int op_fact = 2131953593;

        public static int op_mul = 2131953594;

        public static int op_pct = 2131953595;

        public static int op_pow = 2131953596;

        public static int op_sqr = 2131953597;

        public static int op_sqrt = 2131953598;

        public static int op_sub = 2131953599;

        public static int open = 2131953600;

        public static int open_a_new_space = 2131953601;

        public static int open_camera = 2131953603;

        public static int open_wifi_description = 2131953604;

        public static int open_wifi_title = 2131953605;

        public static int open_with = 2131953606;

        public static int option_15_days = 2131953611;

        public static int option_3_days = 2131953612;

        public static int option_4_7_days = 2131953613;

        public static int option_8_15_days = 2131953614;

        public static int option_no = 2131953615;

        public static int option_yes = 2131953617;

        public static int or = 2131953618;

        public static int original = 2131953620;

        public static int original_path = 2131953621;

        public static int other_space_files = 2131953623;

        public static int outlook = 2131953626;

        public static int overlay_access = 2131953630;

        public static int password_correct = 2131953635;

        public static int password_error = 2131953636;

        public static int password_not_match = 2131953637;

        public static int password_updated = 2131953639;

        public static int pattern = 2131953644;

        public static int pattern_password = 2131953645;

        public static int paused = 2131953646;

        public static int permission_all_files_name = 2131953655;

        public static int permission_grant = 2131953657;

        public static int permission_manage_external_storage_des = 2131953658;

        public static int permission_note_desc = 2131953659;

        public static int permission_note_title = 2131953660;

        public static int permission_recommended = 2131953661;

        public static int permission_required = 2131953663;

        public static int permit = 2131953664;

        public static int permit_desc = 2131953665;

        public static int persistent_notification = 2131953671;

        public static int photo_not_find = 2131953683;

        public static int photos = 2131953684;

        public static int pin_code_not_match = 2131953686;

        public static int play = 2131953689;

        public static int play_speed = 2131953691;

        public static int please_back_up = 2131953693;

        public static int please_describe_problem = 2131953694;

        public static int please_grant_camera_permission = 2131953695;

        public static int please_input_something = 2131953696;

        public static int please_open_ble = 2131953697;

        public static int please_open_gps = 2131953698;

        public static int please_open_wlan = 2131953699;

        public static int please_turn_on_network = 2131953700;

        public static int please_verify_fingerprint = 2131953701;

        public static int policy = 2131953703;

        public static int pref_key__animation_speed = 2131953922;

        public static int pref_key__desktop_background_color = 2131953923;

        public static int pref_key__desktop_columns = 2131953924;

        public static int pref_key__desktop_current_position = 2131953925;

        public static int pref_key__desktop_folder_color = 2131953926;

        public static int pref_key__desktop_inset_color = 2131953927;

        public static int pref_key__desktop_lock = 2131953928;

        public static int pref_key__desktop_rows = 2131953929;

        public static int pref_key__desktop_show_label = 2131953930;

        public static int pref_key__desktop_show_position_indicator = 2131953931;

        public static int pref_key__dock_background_color = 2131953932;

        public static int pref_key__dock_columns = 2131953933;

        public static int pref_key__dock_enable = 2131953934;

        public static int pref_key__dock_rows = 2131953935;

        public static int pref_key__dock_show_label = 2131953936;

        public static int pref_key__gesture_feedback = 2131953937;

        public static int pref_key__homescreen_count = 2131953938;

        public static int pref_key__icon_size = 2131953939;

        public static int pref_key__init_launcher_version = 2131953940;

        public static int pref_key__need_add_from_top = 2131953941;

        public static int preparing_qr_code = 2131954037;

        public static int press_enable_to_hide_message = 2131954038;

        public static int prev = 2131954039;

        public static int privacy_and_terms = 2131954046;

        public static int privacy_and_terms_new = 2131954047;

        public static int privacy_policy = 2131954056;

        public static int privacy_terms = 2131954072;

        public static int privacy_tips_content = 2131954073;

        public static int pro_feature = 2131954075;

        public static int pro_subscription = 2131954076;

        public static int problems_01 = 2131954078;

        public static int problems_02 = 2131954079;

        public static int problems_03 = 2131954080;

        public static int problems_04 = 2131954081;

        public static int problems_05 = 2131954082;

        public static int problems_06 = 2131954083;

        public static int problems_07 = 2131954084;

        public static int problems_title = 2131954085;

        public static int project_id = 2131954087;

        public static int protect = 2131954088;

        public static int protect_ = 2131954089;

        public static int protects_your_privacy = 2131954091;

        public static int pwd_recovery_auth = 2131954092;

        public static int pwd_recovery_less_tip = 2131954093;

        public static int pwd_recovery_more_tip = 2131954094;

        public static int pwd_security_title = 2131954095;

        public static int pwd_security_title_2 = 2131954096;

        public static int q_a = 2131954097;

        public static int question_1_1_pic = 2131954098;

        public static int question_1_2_pic_time = 2131954099;

        public static int question_2_1_video = 2131954100;

        public static int question_2_1_video_note = 2131954101;

        public static int question_2_2_video_time = 2131954102;

        public static int question_3_1_note = 2131954103;

        public static int question_3_2_note_time = 2131954104;

        public static int question_4_1_audio = 2131954105;

        public static int question_4_2_audio_time = 2131954106;

        public static int question_5_1_download = 2131954107;

        public static int question_5_2_download_time = 2131954108;

        public static int question_6_first_use_time = 2131954109;

        public static int question_7_pic_album = 2131954110;

        public static int question_8_video_album = 2131954111;

        public static int question_9_cloud = 2131954112;

        public static int question_details = 2131954113;

        public static int quit = 2131954114;

        public static int r_16_9 = 2131954115;

        public static int r_4_3 = 2131954116;

        public static int rate = 2131954120;

        public static int rate_sub_title = 2131954121;

        public static int rate_sub_title_0 = 2131954122;

        public static int rate_sub_title_1_2 = 2131954123;

        public static int rate_sub_title_3 = 2131954124;

        public static int rate_sub_title_4 = 2131954125;

        public static int rate_title = 2131954126;

        public static int rate_title_0 = 2131954127;

        public static int rate_title_1_2 = 2131954128;

        public static int rate_title_3 = 2131954129;

        public static int rate_title_4 = 2131954130;

        public static int rate_toast = 2131954131;

        public static int rate_us = 2131954132;

        public static int rationale_ask = 2131954133;

        public static int rationale_ask_again = 2131954134;

        public static int re_enter_password = 2131954135;

        public static int re_enter_password_text = 2131954136;

        public static int receive = 2131954138;

        public static int received_from = 2131954139;

        public static int receiver = 2131954140;

        public static int recommend_to_lock = 2131954141;

        public static int recommend_to_lock_desc = 2131954142;

        public static int reconnect = 2131954143;

        public static int recover = 2131954144;

        public static int recover_des = 2131954145;

        public static int recover_file_count = 2131954146;

        public static int recover_lost_file = 2131954147;

        public static int recover_lost_files = 2131954148;

        public static int recover_lost_files_1 = 2131954149;

        public static int recover_lost_files_2 = 2131954150;

        public static int recover_lost_files_3 = 2131954151;

        public static int recover_lost_files_4 = 2131954152;

        public static int recycle_bin = 2131954154;

        public static int remember_password = 2131954157;

        public static int remove_icon = 2131954160;

        public static int rename = 2131954161;

        public static int replace_app_icon = 2131954162;

        public static int request_notification_listener = 2131954165;

        public static int reset = 2131954166;

        public static int reset_password = 2131954170;

        public static int reset_password_content = 2131954171;

        public static int restore = 2131954183;

        public static int restore_file_fail = 2131954187;

        public static int restore_files2_1 = 2131954188;

        public static int restore_files_1 = 2131954189;

        public static int restore_files_2 = 2131954190;

        public static int restore_files_3 = 2131954191;

        public static int restore_files_4 = 2131954192;

        public static int restore_original_home_screen = 2131954194;

        public static int restore_the_original_home_app = 2131954197;

        public static int retrieve_draw_your_pattern = 2131954199;

        public static int retrieve_email_desc = 2131954200;

        public static int retrieve_email_success = 2131954201;

        public static int retrieve_password = 2131954202;

        public static int retrieve_password_choose = 2131954203;

        public static int retry = 2131954204;

        public static int rparen = 2131954208;

        public static int running = 2131954209;

        public static int save = 2131954220;

        public static int scan_code_camera_permission = 2131954222;

        public static int scan_code_camera_permission_setting = 2131954223;

        public static int scan_qr_title = 2131954225;

        public static int screenshot_saved = 2131954230;

        public static int sdcard_flag = 2131954237;

        public static int search = 2131954238;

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

        public static int search_for = 2131954260;

        public static int search_or_enter_web_address = 2131954263;

        public static int search_suggestion = 2131954264;

        public static int sec = 2131954266;

        public static int second_tips = 2131954268;

        public static int security = 2131954269;

        public static int security_question = 2131954270;

        public static int select_all = 2131954272;

        public static int select_default_home_app = 2131954274;

        public static int select_file = 2131954275;

        public static int select_path_tip = 2131954280;

        public static int select_question_title = 2131954282;

        public static int selected = 2131954285;

        public static int selected_count = 2131954286;

        public static int send = 2131954287;

        public static int send_count = 2131954288;

        public static int send_email_content = 2131954289;

        public static int send_email_success_content = 2131954290;

        public static int send_email_success_title = 2131954291;

        public static int send_files = 2131954292;

        public static int send_mail_failed = 2131954293;

        public static int send_mail_limit = 2131954294;

        public static int send_mail_success = 2131954295;

        public static int send_to = 2131954296;

        public static int send_us_feedback = 2131954298;

        public static int set = 2131954299;

        public static int set_default_success_guide_2_new = 2131954306;

        public static int set_password_and_press = 2131954309;

        public static int set_pin_code = 2131954310;

        public static int set_question = 2131954311;

        public static int set_security_email_content = 2131954312;

        public static int set_security_email_title = 2131954313;

        public static int set_security_gesture_content = 2131954314;

        public static int set_security_gesture_title = 2131954315;

        public static int set_security_option = 2131954316;

        public static int set_security_question = 2131954317;

        public static int set_success = 2131954318;

        public static int set_up_private_email = 2131954319;

        public static int set_wallpaper = 2131954320;

        public static int setting = 2131954323;

        public static int setting_forgot_password_count_low_tip = 2131954324;

        public static int setting_forgot_password_set = 2131954325;

        public static int setting_forgot_password_tigger_times_title = 2131954326;

        public static int setting_forgot_password_tips1 = 2131954327;

        public static int setting_forgot_password_tips2 = 2131954328;

        public static int settings = 2131954329;

        public static int setup_password = 2131954332;

        public static int setup_success = 2131954333;

        public static int share = 2131954336;

        public static int share_hint = 2131954338;

        public static int share_up_max_files = 2131954339;

        public static int show_over_other_apps = 2131954347;

        public static int show_over_other_apps_content = 2131954348;

        public static int size = 2131954352;

        public static int size_contrast = 2131954353;

        public static int skip = 2131954354;

        public static int slideshow_end = 2131954360;

        public static int slideshow_start = 2131954361;

        public static int solved = 2131954367;

        public static int special_use_explanation = 2131954376;

        public static int speed = 2131954377;

        public static int squared = 2131954387;

        public static int start = 2131954388;

        public static int start_a_new_space = 2131954389;

        public static int start_downloading = 2131954390;

        public static int start_new_space_desc_1 = 2131954391;

        public static int start_new_space_desc_2 = 2131954392;

        public static int still_have_problems = 2131954395;

        public static int stop = 2131954396;

        public static int stop_hiding_files = 2131954397;

        public static int stop_un_hide_files = 2131954398;

        public static int stretch = 2131954400;

        public static int submit = 2131954406;

        public static int sure_discard_desc = 2131954409;

        public static int sure_discard_title = 2131954410;

        public static int survey_sub_title = 2131954411;

        public static int survey_take_it = 2131954412;

        public static int survey_title = 2131954413;

        public static int system_file_manager = 2131954420;

        public static int tap_to_add_note = 2131954435;

        public static int tap_to_hide_message = 2131954436;

        public static int tap_to_hide_your_apps = 2131954437;

        public static int telegram_app = 2131954438;

        public static int telegram_url = 2131954439;

        public static int terms_of_service = 2131954441;

        public static int text_copied_toast = 2131954456;

        public static int thank_feedback = 2131954466;

        public static int thank_you_support = 2131954467;

        public static int the_answer_is_wrong = 2131954468;

        public static int the_second_home_screen = 2131954469;

        public static int theme = 2131954470;

        public static int three_day_free_trail = 2131954472;

        public static int time = 2131954473;

        public static int time_ago = 2131954474;

        public static int time_just_now = 2131954475;

        public static int time_unit_day = 2131954476;

        public static int time_unit_days = 2131954477;

        public static int time_unit_hour = 2131954478;

        public static int time_unit_hous = 2131954479;

        public static int time_unit_min = 2131954480;

        public static int time_unit_mins = 2131954481;

        public static int timeout = 2131954482;

        public static int tips = 2131954485;

        public static int title_current_expression = 2131954492;

        public static int title_history = 2131954493;

        public static int title_rationale = 2131954494;

        public static int title_settings_dialog = 2131954495;

        public static int to_facilictate_pwd = 2131954497;

        public static int to_let_work = 2131954498;

        public static int toast_app_open_failed = 2131954501;

        public static int toast_link_copied = 2131954504;

        public static int toast_no_gp = 2131954505;

        public static int toast_not_enough_space = 2131954506;

        public static int toast_update_group_due_to_missing_items = 2131954507;

        public static int today = 2131954508;

        public static int tos = 2131954509;

        public static int total_files_info = 2131954510;

        public static int total_files_selected = 2131954511;

        public static int transfer_ask_receiver_open = 2131954512;

        public static int transfer_ask_sender_open = 2131954513;

        public static int transfer_banner_content = 2131954514;

        public static int transfer_click_to_invite = 2131954515;

        public static int transfer_completed = 2131954516;

        public static int transfer_connection_failed = 2131954517;

        public static int transfer_delete_confirm = 2131954518;

        public static int transfer_delete_history_confirm = 2131954519;

        public static int transfer_deleted = 2131954520;

        public static int transfer_file_share_receive = 2131954521;

        public static int transfer_file_share_send = 2131954522;

        public static int transfer_guide_content = 2131954523;

        public static int transfer_guide_content2 = 2131954524;

        public static int transfer_guide_tile = 2131954525;

        public static int transfer_help_button = 2131954526;

        public static int transfer_help_click_receive = 2131954527;

        public static int transfer_help_click_send = 2131954528;

        public static int transfer_help_install = 2131954529;

        public static int transfer_help_receive = 2131954530;

        public static int transfer_help_scan_qr = 2131954531;

        public static int transfer_help_select_files = 2131954532;

        public static int transfer_help_send = 2131954533;

        public static int transfer_help_title = 2131954534;

        public static int transfer_help_wait_sender = 2131954535;

        public static int transfer_invite_bluetooth = 2131954536;

        public static int transfer_invite_copy_link = 2131954537;

        public static int transfer_invite_desc = 2131954538;

        public static int transfer_invite_link_content = 2131954539;

        public static int transfer_invite_link_title = 2131954540;

        public static int transfer_invite_share_apk = 2131954541;

        public static int transfer_invite_share_link = 2131954542;

        public static int transfer_nick_name = 2131954543;

        public static int transfer_nick_name_is_null = 2131954544;

        public static int transfer_not_support_p2p = 2131954545;

        public static int transfer_receive_guide = 2131954546;

        public static int transfer_send_guide = 2131954547;

        public static int transfer_tab_apk_hidden = 2131954548;

        public static int transfer_tab_apk_packages = 2131954549;

        public static int transfer_tab_apps = 2131954550;

        public static int transfer_tab_audio = 2131954551;

        public static int transfer_tab_document = 2131954552;

        public static int transfer_tab_history = 2131954553;

        public static int transfer_tab_history_received = 2131954554;

        public static int transfer_tab_history_sent = 2131954555;

        public static int transfer_tab_other = 2131954556;

        public static int transfer_tab_photos = 2131954557;

        public static int transfer_tab_videos = 2131954558;

        public static int transfer_to_connect = 2131954559;

        public static int transparency = 2131954563;

        public static int trouble_in_logging = 2131954568;

        public static int turn_on = 2131954696;

        public static int un_hiding = 2131954709;

        public static int undo = 2131954711;

        public static int unhide = 2131954712;

        public static int unhide_files_1 = 2131954713;

        public static int unhide_files_2 = 2131954714;

        public static int unhide_to = 2131954715;

        public static int uninstall_app = 2131954717;

        public static int unsolved = 2131954730;

        public static int update_already_last_version = 2131954732;

        public static int update_network_unavailable = 2131954733;

        public static int update_now_tip = 2131954735;

        public static int upgrade = 2131954737;

        public static int usage_access = 2131954739;

        public static int usage_guide_title = 2131954740;

        public static int use_device_fingerprints = 2131954748;

        public static int use_device_fingerprints_desc = 2131954749;

        public static int verification_failed = 2131954759;

        public static int verification_failed2 = 2131954760;

        public static int verification_successful2 = 2131954761;

        public static int verify_pin_code = 2131954762;

        public static int verifying = 2131954763;

        public static int vertify_within_48_hours = 2131954769;

        public static int vibration_feedback = 2131954770;

        public static int videos = 2131954771;

        public static int view = 2131954772;

        public static int view_cloud_service = 2131954773;

        public static int view_cloud_service2 = 2131954774;

        public static int waiting_for_wifi = 2131954775;

        public static int waiting_for_wifi_title = 2131954776;

        public static int waiting_reconnect = 2131954777;

        public static int wallpaper_add = 2131954778;

        public static int wallpaper_aurora = 2131954779;

        public static int wallpaper_black_car = 2131954780;

        public static int wallpaper_cat = 2131954782;

        public static int wallpaper_city = 2131954783;

        public static int wallpaper_custom = 2131954784;

        public static int wallpaper_dog = 2131954786;

        public static int wallpaper_fox = 2131954788;

        public static int wallpaper_galaxy = 2131954789;

        public static int wallpaper_hot_girl = 2131954790;

        public static int wallpaper_in_use = 2131954791;

        public static int wallpaper_leaf = 2131954792;

        public static int wallpaper_lovely_girl = 2131954794;

        public static int wallpaper_motorcycle = 2131954795;

        public static int wallpaper_mountain = 2131954796;

        public static int wallpaper_red_car = 2131954799;

        public static int wallpaper_rock = 2131954800;

        public static int wallpaper_set_as_wallpaper = 2131954803;

        public static int wallpaper_sexy_girl = 2131954804;

        public static int wallpaper_shy_girl = 2131954805;

        public static int wallpaper_snow_mountain = 2131954806;

        public static int wallpaper_sports_car = 2131954807;

        public static int wallpaper_starry_sky = 2131954808;

        public static int wallpaper_sunset = 2131954813;

        public static int wallpaper_sweet_girl = 2131954814;

        public static int wallpaper_tiger = 2131954815;

        public static int web_address = 2131954852;

        public static int webview_access = 2131954853;

        public static int webview_access_camera = 2131954854;

        public static int webview_access_microphone = 2131954855;

        public static int webview_error_msg_no_network = 2131954856;

        public static int webview_error_msg_server_error = 2131954857;

        public static int webview_error_reload = 2131954858;

        public static int webview_error_title_no_network = 2131954859;

        public static int webview_error_title_server_error = 2131954860;

        public static int welcome_to_velreVel = 2131954861;

        public static int whats_app = 2131954862;

        public static int whats_url = 2131954863;

        public static int whatsapp_not_installed = 2131954864;

        public static int wrong_pattern = 2131954881;

        public static int xxxhideu = 2131954883;

        public static int y_yesterday = 2131954884;

        public static int yahoo_email = 2131954886;

        public static int year_price = 2131954888;

        public static int yearly = 2131954889;

        public static int yesterday = 2131954891;

        public static int your_root_directory = 2131954892;

        public static int your_security_question_is = 2131954893;
    }
}
