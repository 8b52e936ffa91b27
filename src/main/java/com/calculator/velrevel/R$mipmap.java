/*
 * Maps each mipmap image resource to the int ID that Android's resource system assigned at build
 * time, so Java code can name an icon or picture without a file path. Code passes one of these IDs
 * to calls such as Context.getDrawable or ImageView.setImageResource, and the framework then picks
 * the file variant that best fits the device's screen density and configuration. The class holds
 * no state besides these values and has no methods, so no call order applies. The IDs only have
 * meaning inside the app whose resource table produced them.
 */
package com.calculator.velrevel;

/**
 * The fields are static but not final, so they are not compile-time constants: javac does not
 * inline them into other classes, and they cannot serve as switch case labels, so code choosing
 * among them has to use if/else comparisons or a map.
 */
public final class R$mipmap {

	/**
	 * Each ID packs three parts as 0xPPTTEEEE: 2131755014 is 0x7F100006, that is package 0x7F,
	 * type 0x10 and entry 6. Every field in this class shares the 0x7F10 prefix, so only the low
	 * 16 bits tell them apart.
	 */
	public static int browser2_link_amazon = 2131755014;
	public static int browser2_link_facebook = 2131755015;
	public static int browser2_link_google = 2131755016;
	public static int browser2_link_reddit = 2131755017;
	public static int browser2_link_twitter = 2131755018;
	public static int browser2_link_wiki = 2131755019;
	public static int browser2_link_youtube = 2131755020;
	public static int browser_bookmarks_none = 2131755022;
	public static int browser_history_item_visit = 2131755023;
	public static int browser_ic_add = 2131755024;
	public static int browser_ic_back = 2131755025;
	public static int browser_ic_duck = 2131755026;
	public static int browser_ic_empty = 2131755027;
	public static int browser_ic_google = 2131755028;
	public static int browser_ic_qwant = 2131755029;
	public static int btn_rest = 2131755030;
	/**
	 * IDs are regenerated on each build and may shift when resources are added or removed, so
	 * persisted settings or databases should store the resource name rather than this number.
	 */
	public static int cal_theme_b = 2131755031;
	public static int cal_theme_base = 2131755032;
	public static int cal_theme_c = 2131755033;
	public static int cal_theme_d = 2131755034;
	public static int cal_theme_e = 2131755035;
	public static int cal_theme_f = 2131755036;
	public static int ic_add_menu_camera = 2131755037;
	public static int ic_add_menu_folder = 2131755038;
	public static int ic_add_menu_gallery = 2131755039;
	public static int ic_add_menu_note = 2131755040;
	public static int ic_android = 2131755041;
	public static int ic_backup = 2131755057;
	public static int ic_celebrate = 2131755063;
	public static int ic_disclaimer_checkbox_checked = 2131755067;
	public static int ic_disclaimer_checkbox_normal = 2131755068;
	/**
	 * Listing order puts ic_disguise_app_10 and _11 before _2, so the numbers in the names do not
	 * line up with ID offsets. For example, ic_disguise_app_1 is 2131755070 and ic_disguise_app_2
	 * is 2131755073, three apart, so code that picks one of these icons by its number needs an
	 * explicit table rather than base-plus-index arithmetic.
	 */
	public static int ic_disguise_app = 2131755069;
	public static int ic_disguise_app_1 = 2131755070;
	public static int ic_disguise_app_10 = 2131755071;
	public static int ic_disguise_app_11 = 2131755072;
	public static int ic_disguise_app_2 = 2131755073;
	public static int ic_disguise_app_3 = 2131755074;
	public static int ic_disguise_app_4 = 2131755075;
	public static int ic_disguise_app_5 = 2131755076;
	public static int ic_disguise_app_6 = 2131755077;
	public static int ic_disguise_app_7 = 2131755078;
	public static int ic_disguise_app_8 = 2131755079;
	public static int ic_disguise_app_9 = 2131755080;
	public static int ic_download_video_placeholder = 2131755081;
	public static int ic_full_disk = 2131755085;
	public static int ic_hide_app_no_hidden = 2131755086;
	public static int ic_hide_more = 2131755087;
	public static int ic_home_intruder = 2131755088;
	public static int ic_internal_storage = 2131755089;
	public static int ic_intruder = 2131755090;
	public static int ic_intruder_empty = 2131755091;
	/**
	 * The ic_launcher_1 through _11 group follows the same string ordering: ic_launcher_10 =
	 * 2131755094 sits before ic_launcher_1_background = 2131755102, so fields that share a number
	 * are not contiguous.
	 */
	public static int ic_launcher = 2131755092;
	public static int ic_launcher_1 = 2131755093;
	public static int ic_launcher_10 = 2131755094;
	public static int ic_launcher_10_background = 2131755095;
	public static int ic_launcher_10_foreground = 2131755096;
	public static int ic_launcher_10_round = 2131755097;
	public static int ic_launcher_11 = 2131755098;
	public static int ic_launcher_11_background = 2131755099;
	public static int ic_launcher_11_foreground = 2131755100;
	public static int ic_launcher_11_round = 2131755101;
	public static int ic_launcher_1_background = 2131755102;
	public static int ic_launcher_1_foreground = 2131755103;
	public static int ic_launcher_1_round = 2131755104;
	public static int ic_launcher_2 = 2131755105;
	public static int ic_launcher_2_background = 2131755106;
	public static int ic_launcher_2_foreground = 2131755107;
	public static int ic_launcher_2_round = 2131755108;
	public static int ic_launcher_3 = 2131755109;
	public static int ic_launcher_3_background = 2131755110;
	public static int ic_launcher_3_foreground = 2131755111;
	public static int ic_launcher_3_round = 2131755112;
	public static int ic_launcher_4 = 2131755113;
	public static int ic_launcher_4_background = 2131755114;
	public static int ic_launcher_4_foreground = 2131755115;
	public static int ic_launcher_4_round = 2131755116;
	public static int ic_launcher_5 = 2131755117;
	public static int ic_launcher_5_background = 2131755118;
	public static int ic_launcher_5_foreground = 2131755119;
	public static int ic_launcher_5_round = 2131755120;
	public static int ic_launcher_6 = 2131755121;
	public static int ic_launcher_6_background = 2131755122;
	public static int ic_launcher_6_foreground = 2131755123;
	public static int ic_launcher_6_round = 2131755124;
	public static int ic_launcher_7 = 2131755125;
	public static int ic_launcher_7_background = 2131755126;
	public static int ic_launcher_7_foreground = 2131755127;
	public static int ic_launcher_7_round = 2131755128;
	public static int ic_launcher_8 = 2131755129;
	public static int ic_launcher_8_background = 2131755130;
	public static int ic_launcher_8_foreground = 2131755131;
	public static int ic_launcher_8_round = 2131755132;
	public static int ic_launcher_9 = 2131755133;
	public static int ic_launcher_9_background = 2131755134;
	public static int ic_launcher_9_foreground = 2131755135;
	public static int ic_launcher_9_round = 2131755136;
	public static int ic_launcher_app_locker = 2131755138;
	public static int ic_launcher_background = 2131755139;
	public static int ic_launcher_camera = 2131755140;
	public static int ic_launcher_cloud_backup = 2131755141;
	public static int ic_launcher_download = 2131755142;
	public static int ic_launcher_file_manager = 2131755143;
	public static int ic_launcher_file_share = 2131755144;
	public static int ic_launcher_foreground = 2131755145;
	public static int ic_launcher_guide_hand = 2131755146;
	public static int ic_launcher_guide_hidden_app_arrow = 2131755147;
	public static int ic_launcher_guide_hidden_app_arrow_new = 2131755148;
	public static int ic_launcher_hide_apps = 2131755149;
	/**
	 * ic_launcher_velrevel_pro = 2131755150 comes before ic_launcher_note = 2131755153 even though
	 * it sorts after it by name, so even within one prefix the ID order does not follow the names;
	 * refer to each resource through its own field.
	 */
	public static int ic_launcher_velrevel_pro = 2131755150;
	public static int ic_launcher_note = 2131755153;
	public static int ic_launcher_photo = 2131755154;
	public static int ic_launcher_recycle_bin = 2131755156;
	public static int ic_launcher_restore = 2131755157;
	public static int ic_launcher_round = 2131755158;
	public static int ic_launcher_search_bar_logo = 2131755159;
	public static int ic_launcher_setting = 2131755160;
	public static int ic_launcher_video = 2131755162;
	public static int ic_launcher_wallpaper = 2131755163;
	public static int ic_recover_file = 2131755166;
	public static int ic_scan_qr_line = 2131755167;
	public static int ic_start_icon = 2131755169;
	public static int ic_transfer_help_choose_file = 2131755171;
	public static int ic_transfer_help_click_head = 2131755172;
	public static int ic_transfer_help_click_receive = 2131755173;
	public static int ic_transfer_help_click_send = 2131755174;
	public static int ic_transfer_help_install = 2131755175;
	public static int ic_transfer_help_scan_qr = 2131755176;
	public static int ic_transfer_help_wait_sender = 2131755177;
	public static int ic_transfer_invite = 2131755178;
	public static int ic_unbale_download_pic = 2131755179;
	public static int ic_uninstall_app = 2131755180;
	public static int icon_about = 2131755183;
	public static int icon_access_usage = 2131755184;
	public static int icon_app_shadow = 2131755185;
	public static int icon_applocker_lock = 2131755186;
	public static int icon_arrow_down_blue = 2131755187;
	public static int icon_arrow_up_blue = 2131755188;
	public static int icon_audio = 2131755189;
	public static int icon_backup_fail = 2131755190;
	public static int icon_backup_ing = 2131755191;
	public static int icon_backup_success = 2131755192;
	public static int icon_camera = 2131755193;
	public static int icon_cloud_corner_fail = 2131755194;
	public static int icon_cloud_corner_ing = 2131755195;
	public static int icon_disguise = 2131755197;
	public static int icon_document = 2131755198;
	public static int icon_feedback = 2131755199;
	public static int icon_feedback_group = 2131755200;
	public static int icon_folder = 2131755201;
	public static int icon_guide_hand = 2131755202;
	public static int icon_hand_blue = 2131755203;
	public static int icon_help = 2131755204;
	public static int icon_image = 2131755205;
	public static int icon_language = 2131755206;
	public static int icon_light_bulb = 2131755209;
	public static int icon_locked = 2131755210;
	public static int icon_note_backup_bg = 2131755211;
	public static int icon_other_space_files = 2131755212;
	public static int icon_password = 2131755219;
	public static int icon_privacy = 2131755220;
	public static int icon_protect = 2131755221;
	public static int icon_rate_us = 2131755222;
	public static int icon_refresh = 2131755223;
	public static int icon_right_green = 2131755224;
	public static int icon_security = 2131755225;
	public static int icon_send = 2131755226;
	public static int icon_telegram = 2131755227;
	public static int icon_terms = 2131755228;
	public static int icon_transfer_grant = 2131755229;
	public static int icon_transfer_search = 2131755230;
	public static int icon_unlocked = 2131755231;
	public static int icon_video = 2131755232;
	public static int icon_whats = 2131755233;
	public static int icon_wifi = 2131755234;
	public static int icon_wifi_pass = 2131755235;
	public static int img_game_banner = 2131755236;
	public static int img_velrevel_survey = 2131755237;
	public static int img_how_to_unhide_1 = 2131755238;
	public static int img_how_to_unhide_2 = 2131755239;
	public static int img_splash = 2131755240;
	public static int input_enhance_next_cursor = 2131755241;
	public static int input_enhance_prevous_cursor = 2131755242;
	public static int pop_menu_icon = 2131755243;
	public static int pro_ic_happy = 2131755244;
	public static int search_key_text = 2131755247;
	public static int search_key_url = 2131755248;
	public static int webview_network_error = 2131755250;

	/**
	 * The private constructor keeps anyone from creating an instance; the fields are reached
	 * statically, as R$mipmap.name.
	 */
	private R$mipmap() {
	}
}
