/*
 * Defines a flat table of int identifiers, one public static final field per name, and holds no
 * logic. Every value has the same upper half, 0x7f0b. The lower half counts up from 0x0000 by
 * exactly one per field. The fields follow strict ASCII order of their names, so all-uppercase and
 * capitalised names come first, then names that start with an underscore, then lowercase names.
 * Each field is a compile-time constant, so the compiler copies its number into any class that
 * names it rather than reading this class at run time.
 */
package com.calculator.velrevel;

/**
 * The class is final and has only static members, so it cannot be subclassed and an instance would
 * carry no state. Its only instance member is the implicit public constructor. Because values are
 * plain ints rather than an enum, type checking cannot tell these ids apart from any other int a
 * method accepts.
 */
public final class R$id {
    /**
     * This field shows the number layout. ALT is first in ASCII order, so its lower half is 0x0000
     * and its full value is 0x7f0b0000, which is 2131427328 in decimal. That is below
     * Integer.MAX_VALUE (2147483647), so this field and every later one, up to 0x7f0b01a9, is a
     * positive int with no sign overflow.
     */
    public static final int ALT = 0x7f0b0000;
    /**
     * Numbering and order are tied together across the whole table. Inserting a name in the middle
     * while keeping both the ASCII order and the gap-free count would shift every later value by
     * one. Callers compiled against the old numbers keep their inlined copies until they are
     * recompiled. Appending out of order avoids the shift but breaks the sorted layout.
     */
    public static final int BOTTOM_END = 0x7f0b0001;
    public static final int BOTTOM_START = 0x7f0b0002;
    public static final int CTRL = 0x7f0b0003;
    /**
     * CW270 sorts ahead of CW90 because names compare character by character, and '2' (0x32) is
     * smaller than '9' (0x39). The numeric size of a suffix plays no part. CW90 then precedes
     * CropOverlayView because 'W' (87) is smaller than 'r' (114), so within one initial letter,
     * capitals sort ahead of lowercase.
     */
    public static final int CW270 = 0x7f0b0004;
    public static final int CW90 = 0x7f0b0005;
    public static final int CropOverlayView = 0x7f0b0006;
    public static final int CropProgressBar = 0x7f0b0007;
    public static final int Docker = 0x7f0b0008;
    public static final int DockerFolder = 0x7f0b0009;
    public static final int Drawer = 0x7f0b000a;
    public static final int DrawerFolder = 0x7f0b000b;
    /**
     * No two fields share a value: each lower half is exactly one more than the field before it. A
     * value can therefore be mapped back to a single name here. Because these are compile-time
     * constants, they are also legal as case labels in a Java switch.
     */
    public static final int FUNCTION = 0x7f0b000c;
    public static final int ImageButton = 0x7f0b000d;
    public static final int ImageView_image = 0x7f0b000e;
    public static final int META = 0x7f0b000f;
    public static final int NO_DEBUG = 0x7f0b0010;
    public static final int ProGetter = 0x7f0b0011;
    public static final int SHIFT = 0x7f0b0012;
    public static final int SHOW_ALL = 0x7f0b0013;
    public static final int SHOW_PATH = 0x7f0b0014;
    public static final int SHOW_PROGRESS = 0x7f0b0015;
    public static final int SYM = 0x7f0b0016;
    public static final int TOP_END = 0x7f0b0017;
    public static final int TOP_START = 0x7f0b0018;
    /**
     * TextView follows TOP_START rather than coming before it. At the second character, 'O' (79)
     * is smaller than 'e' (101), so the all-caps name wins even though "Text" reads earlier in
     * dictionary order.
     */
    public static final int TextView = 0x7f0b0019;
    public static final int Workspace = 0x7f0b001a;
    public static final int WorkspaceFolder = 0x7f0b001b;
    /**
     * Underscore-prefixed names start here. '_' is 95, which falls between 'Z' (90) and 'a' (97),
     * so these seven fields, 0x7f0b001c through 0x7f0b0022, sit between the uppercase run ending
     * at WorkspaceFolder (0x001b) and the lowercase run starting at ab_search (0x0023).
     */
    public static final int _ad_options_view = 0x7f0b001c;
    public static final int _btn_start = 0x7f0b001d;
    public static final int _iv_logo = 0x7f0b001e;
    public static final int _privacy_web = 0x7f0b001f;
    public static final int _privacy_web_progress_bar = 0x7f0b0020;
    public static final int _tv_name = 0x7f0b0021;
    public static final int _tv_privacy_info = 0x7f0b0022;
    /**
     * From this field to the end, every name begins with a lowercase letter. These 391 fields run
     * from 0x0023 to 0x01a9. Together with the 28 fields of the uppercase run and the 7 underscore
     * fields, that makes 426 constants.
     */
    public static final int ab_search = 0x7f0b0023;
    public static final int accelerate = 0x7f0b0024;
    public static final int access_usage_bt = 0x7f0b0025;
    public static final int access_usage_cl = 0x7f0b0026;
    public static final int access_usage_content = 0x7f0b0027;
    public static final int access_usage_iv = 0x7f0b0028;
    public static final int access_usage_title = 0x7f0b0029;
    public static final int accessibility_action_clickable_span = 0x7f0b002a;
    /**
     * The 32 numbered fields that start here are ordered as strings, not as numbers: 0, 1, 10
     * through 19, 2, 20 through 29, 3, 30, 31, then 4 through 9. So a field's value cannot be
     * found by adding its suffix to the value of suffix 0.
     */
    public static final int accessibility_custom_action_0 = 0x7f0b002b;
    public static final int accessibility_custom_action_1 = 0x7f0b002c;
    public static final int accessibility_custom_action_10 = 0x7f0b002d;
    public static final int accessibility_custom_action_11 = 0x7f0b002e;
    public static final int accessibility_custom_action_12 = 0x7f0b002f;
    public static final int accessibility_custom_action_13 = 0x7f0b0030;
    public static final int accessibility_custom_action_14 = 0x7f0b0031;
    public static final int accessibility_custom_action_15 = 0x7f0b0032;
    public static final int accessibility_custom_action_16 = 0x7f0b0033;
    public static final int accessibility_custom_action_17 = 0x7f0b0034;
    public static final int accessibility_custom_action_18 = 0x7f0b0035;
    public static final int accessibility_custom_action_19 = 0x7f0b0036;
    /**
     * Worked example of that string order: suffix 0 is 0x7f0b002b. Suffixes 1 and 10 through 19
     * take the next eleven slots, so suffix 2 lands at 0x2b + 12 = 0x7f0b0037, while suffix 10
     * holds 0x7f0b002d.
     */
    public static final int accessibility_custom_action_2 = 0x7f0b0037;
    public static final int accessibility_custom_action_20 = 0x7f0b0038;
    public static final int accessibility_custom_action_21 = 0x7f0b0039;
    public static final int accessibility_custom_action_22 = 0x7f0b003a;
    public static final int accessibility_custom_action_23 = 0x7f0b003b;
    public static final int accessibility_custom_action_24 = 0x7f0b003c;
    public static final int accessibility_custom_action_25 = 0x7f0b003d;
    public static final int accessibility_custom_action_26 = 0x7f0b003e;
    public static final int accessibility_custom_action_27 = 0x7f0b003f;
    public static final int accessibility_custom_action_28 = 0x7f0b0040;
    public static final int accessibility_custom_action_29 = 0x7f0b0041;
    public static final int accessibility_custom_action_3 = 0x7f0b0042;
    public static final int accessibility_custom_action_30 = 0x7f0b0043;
    public static final int accessibility_custom_action_31 = 0x7f0b0044;
    public static final int accessibility_custom_action_4 = 0x7f0b0045;
    public static final int accessibility_custom_action_5 = 0x7f0b0046;
    public static final int accessibility_custom_action_6 = 0x7f0b0047;
    public static final int accessibility_custom_action_7 = 0x7f0b0048;
    public static final int accessibility_custom_action_8 = 0x7f0b0049;
    public static final int accessibility_custom_action_9 = 0x7f0b004a;
    /**
     * A name that is a prefix of another always sorts first, so action (0x004b) precedes all of
     * its longer forms. After it, action0 precedes actionView, which precedes
     * action_add_to_workspace, because '0' (48) < 'V' (86) < '_' (95).
     */
    public static final int action = 0x7f0b004b;
    public static final int action0 = 0x7f0b004c;
    public static final int actionView = 0x7f0b004d;
    public static final int action_add_to_workspace = 0x7f0b004e;
    public static final int action_bar = 0x7f0b004f;
    public static final int action_bar_activity_content = 0x7f0b0050;
    public static final int action_bar_container = 0x7f0b0051;
    public static final int action_bar_root = 0x7f0b0052;
    public static final int action_bar_spinner = 0x7f0b0053;
    public static final int action_bar_subtitle = 0x7f0b0054;
    public static final int action_bar_title = 0x7f0b0055;
    public static final int action_change_psw = 0x7f0b0056;
    public static final int action_container = 0x7f0b0057;
    public static final int action_context_bar = 0x7f0b0058;
    public static final int action_deep_shortcuts = 0x7f0b0059;
    public static final int action_divider = 0x7f0b005a;
    public static final int action_effect = 0x7f0b005b;
    public static final int action_forget_psw = 0x7f0b005c;
    public static final int action_image = 0x7f0b005d;
    public static final int action_info = 0x7f0b005e;
    public static final int action_launch_app = 0x7f0b005f;
    public static final int action_menu_divider = 0x7f0b0060;
    public static final int action_menu_presenter = 0x7f0b0061;
    public static final int action_mode_bar = 0x7f0b0062;
    public static final int action_mode_bar_stub = 0x7f0b0063;
    public static final int action_mode_close_button = 0x7f0b0064;
    public static final int action_move = 0x7f0b0065;
    public static final int action_move_screen_backwards = 0x7f0b0066;
    public static final int action_move_screen_forwards = 0x7f0b0067;
    public static final int action_move_to_workspace = 0x7f0b0068;
    public static final int action_remove = 0x7f0b0069;
    public static final int action_reset = 0x7f0b006a;
    public static final int action_resize = 0x7f0b006b;
    public static final int action_save = 0x7f0b006c;
    public static final int action_search = 0x7f0b006d;
    public static final int action_share = 0x7f0b006e;
    public static final int action_switch_to_landscape = 0x7f0b006f;
    public static final int action_switch_to_portrait = 0x7f0b0070;
    public static final int action_text = 0x7f0b0071;
    public static final int action_uninstall = 0x7f0b0072;
    public static final int action_zoom_in = 0x7f0b0073;
    public static final int action_zoom_out = 0x7f0b0074;
    public static final int actions = 0x7f0b0075;
    public static final int activity_chooser_view_content = 0x7f0b0076;
    /**
     * The camel-case names after "ad" come before ad_control_button because 'C' (67) is smaller
     * than '_' (95). Later, add follows ad_weather because '_' is smaller than 'd' (100).
     */
    public static final int adContainer = 0x7f0b0077;
    public static final int adContentView = 0x7f0b0078;
    public static final int adFlag = 0x7f0b0079;
    public static final int adIconView = 0x7f0b007a;
    public static final int adLearnMoreBtn = 0x7f0b007b;
    public static final int adLogoImg = 0x7f0b007c;
    public static final int adMainImg = 0x7f0b007d;
    public static final int adPrivacyTag = 0x7f0b007e;
    public static final int adRootView = 0x7f0b007f;
    public static final int ad_control_button = 0x7f0b0080;
    public static final int ad_controls_view = 0x7f0b0081;
    public static final int ad_presenter_view = 0x7f0b0082;
    public static final int ad_view_container = 0x7f0b0083;
    public static final int ad_weather = 0x7f0b0084;
    public static final int add = 0x7f0b0085;
    public static final int addBg = 0x7f0b0086;
    public static final int addFb = 0x7f0b0087;
    public static final int addTextButton = 0x7f0b0088;
    public static final int addView = 0x7f0b0089;
    public static final int add_bookmark = 0x7f0b008a;
    public static final int add_note_et_content = 0x7f0b008b;
    public static final int add_note_et_title = 0x7f0b008c;
    public static final int add_note_iv_save = 0x7f0b008d;
    public static final int add_note_ll_content_parent = 0x7f0b008e;
    public static final int add_note_tv_content = 0x7f0b008f;
    public static final int add_note_tv_title = 0x7f0b0090;
    public static final int adjustButton = 0x7f0b0091;
    public static final int adjustImage = 0x7f0b0092;
    public static final int adjustName = 0x7f0b0093;
    public static final int adjustRecycler = 0x7f0b0094;
    public static final int adjust_height = 0x7f0b0095;
    public static final int adjust_width = 0x7f0b0096;
    public static final int afterTrack = 0x7f0b0097;
    public static final int agreeBt = 0x7f0b0098;
    /**
     * This run of 42 fields, 0x7f0b0099 to 0x7f0b00c2, sorts ahead of alertTitle. Comparing "al_"
     * with "ale", '_' (95) is smaller than 'e' (101).
     */
    public static final int al_exo_ad_overlay = 0x7f0b0099;
    public static final int al_exo_artwork = 0x7f0b009a;
    public static final int al_exo_audio_track = 0x7f0b009b;
    public static final int al_exo_basic_controls = 0x7f0b009c;
    public static final int al_exo_bottom_bar = 0x7f0b009d;
    public static final int al_exo_buffering = 0x7f0b009e;
    public static final int al_exo_center_controls = 0x7f0b009f;
    public static final int al_exo_content_frame = 0x7f0b00a0;
    public static final int al_exo_controller = 0x7f0b00a1;
    public static final int al_exo_controller_placeholder = 0x7f0b00a2;
    public static final int al_exo_controls_background = 0x7f0b00a3;
    public static final int al_exo_duration = 0x7f0b00a4;
    public static final int al_exo_error_message = 0x7f0b00a5;
    public static final int al_exo_extra_controls = 0x7f0b00a6;
    public static final int al_exo_extra_controls_scroll_view = 0x7f0b00a7;
    public static final int al_exo_ffwd = 0x7f0b00a8;
    public static final int al_exo_ffwd_with_amount = 0x7f0b00a9;
    public static final int al_exo_fullscreen = 0x7f0b00aa;
    public static final int al_exo_minimal_controls = 0x7f0b00ab;
    public static final int al_exo_minimal_fullscreen = 0x7f0b00ac;
    public static final int al_exo_next = 0x7f0b00ad;
    public static final int al_exo_overflow_hide = 0x7f0b00ae;
    public static final int al_exo_overflow_show = 0x7f0b00af;
    public static final int al_exo_overlay = 0x7f0b00b0;
    public static final int al_exo_pause = 0x7f0b00b1;
    public static final int al_exo_play = 0x7f0b00b2;
    public static final int al_exo_play_pause = 0x7f0b00b3;
    public static final int al_exo_playback_speed = 0x7f0b00b4;
    public static final int al_exo_position = 0x7f0b00b5;
    public static final int al_exo_prev = 0x7f0b00b6;
    public static final int al_exo_progress = 0x7f0b00b7;
    public static final int al_exo_progress_placeholder = 0x7f0b00b8;
    public static final int al_exo_repeat_toggle = 0x7f0b00b9;
    public static final int al_exo_rew = 0x7f0b00ba;
    public static final int al_exo_rew_with_amount = 0x7f0b00bb;
    public static final int al_exo_settings = 0x7f0b00bc;
    public static final int al_exo_shuffle = 0x7f0b00bd;
    public static final int al_exo_shutter = 0x7f0b00be;
    public static final int al_exo_subtitle = 0x7f0b00bf;
    public static final int al_exo_subtitles = 0x7f0b00c0;
    public static final int al_exo_time = 0x7f0b00c1;
    public static final int al_exo_vr = 0x7f0b00c2;
    public static final int alertTitle = 0x7f0b00c3;
    public static final int alert_toolbar = 0x7f0b00c4;
    public static final int alignBounds = 0x7f0b00c5;
    public static final int alignMargins = 0x7f0b00c6;
    public static final int aligned = 0x7f0b00c7;
    /**
     * all (0x00c8) sorts ahead of allPhotosView and all_apps because a shorter prefix comes first.
     * allPhotosView precedes all_apps because 'P' (80) is smaller than '_' (95).
     */
    public static final int all = 0x7f0b00c8;
    public static final int allPhotosView = 0x7f0b00c9;
    public static final int all_apps = 0x7f0b00ca;
    public static final int all_apps_handle = 0x7f0b00cb;
    public static final int all_apps_handle_dot = 0x7f0b00cc;
    public static final int all_note_fab_add_note = 0x7f0b00cd;
    public static final int all_note_fl_delete = 0x7f0b00ce;
    public static final int all_note_guide_half_height_of_screen = 0x7f0b00cf;
    public static final int all_note_iv_close = 0x7f0b00d0;
    public static final int all_note_iv_delete = 0x7f0b00d1;
    public static final int all_note_iv_empty = 0x7f0b00d2;
    public static final int all_note_note_item_cb_selected = 0x7f0b00d3;
    public static final int all_note_note_item_cl_parent = 0x7f0b00d4;
    public static final int all_note_note_item_tv_content = 0x7f0b00d5;
    public static final int all_note_note_item_tv_time = 0x7f0b00d6;
    public static final int all_note_note_item_tv_title = 0x7f0b00d7;
    public static final int all_note_note_item_v_bg = 0x7f0b00d8;
    public static final int all_note_rv_notes = 0x7f0b00d9;
    public static final int all_note_tv_guide_to_add = 0x7f0b00da;
    public static final int all_note_tv_no_notes = 0x7f0b00db;
    public static final int all_note_tv_select_all = 0x7f0b00dc;
    public static final int all_note_tv_selected_count = 0x7f0b00dd;
    /**
     * always follows the all_note_ run because, at the fourth character, 'a' (97) is larger than
     * '_' (95).
     */
    public static final int always = 0x7f0b00de;
    public static final int analytics_purposes_switch = 0x7f0b00df;
    public static final int analytics_purposes_switch_textview = 0x7f0b00e0;
    public static final int anchor = 0x7f0b00e1;
    public static final int animateToEnd = 0x7f0b00e2;
    public static final int animateToStart = 0x7f0b00e3;
    public static final int animation = 0x7f0b00e4;
    public static final int apear_on_top_bt = 0x7f0b00e5;
    public static final int apear_on_top_cl = 0x7f0b00e6;
    public static final int apear_on_top_content = 0x7f0b00e7;
    public static final int apear_on_top_iv = 0x7f0b00e8;
    public static final int apear_on_top_title = 0x7f0b00e9;
    public static final int apex_settings_button = 0x7f0b00ea;
    public static final int appLocker = 0x7f0b00eb;
    public static final int appOpenSub = 0x7f0b00ec;
    public static final int appStore = 0x7f0b00ed;
    public static final int app_bar_layout = 0x7f0b00ee;
    public static final int app_checked = 0x7f0b00ef;
    public static final int app_drawer_enable_ll = 0x7f0b00f0;
    public static final int app_drawer_icon = 0x7f0b00f1;
    public static final int app_drawer_switch = 0x7f0b00f2;
    public static final int app_icon = 0x7f0b00f3;
    public static final int app_name = 0x7f0b00f4;
    public static final int app_open_ad_control_button = 0x7f0b00f5;
    public static final int app_open_ad_control_view = 0x7f0b00f6;
    public static final int app_sub_title = 0x7f0b00f7;
    /**
     * appbar comes after every app_ name, ending with app_sub_title at 0x00f7, because '_' (95)
     * sorts ahead of 'b' (98). The applovin_ run follows appbarlayout because 'b' is smaller than
     * 'l' (108).
     */
    public static final int appbar = 0x7f0b00f8;
    public static final int appbarlayout = 0x7f0b00f9;
    public static final int applovin_native_ad_badge_and_title_text_view = 0x7f0b00fa;
    public static final int applovin_native_ad_content_linear_layout = 0x7f0b00fb;
    public static final int applovin_native_ad_view_container = 0x7f0b00fc;
    public static final int applovin_native_advertiser_text_view = 0x7f0b00fd;
    public static final int applovin_native_badge_text_view = 0x7f0b00fe;
    public static final int applovin_native_body_text_view = 0x7f0b00ff;
    public static final int applovin_native_cta_button = 0x7f0b0100;
    public static final int applovin_native_guideline = 0x7f0b0101;
    public static final int applovin_native_icon_and_text_layout = 0x7f0b0102;
    public static final int applovin_native_icon_image_view = 0x7f0b0103;
    public static final int applovin_native_icon_view = 0x7f0b0104;
    public static final int applovin_native_inner_linear_layout = 0x7f0b0105;
    public static final int applovin_native_inner_parent_layout = 0x7f0b0106;
    public static final int applovin_native_leader_icon_and_text_layout = 0x7f0b0107;
    public static final int applovin_native_media_content_view = 0x7f0b0108;
    public static final int applovin_native_options_view = 0x7f0b0109;
    public static final int applovin_native_star_rating_view = 0x7f0b010a;
    public static final int applovin_native_title_text_view = 0x7f0b010b;
    public static final int apps_list_view = 0x7f0b010c;
    public static final int apps_view = 0x7f0b010d;
    public static final int aqi_info_divider = 0x7f0b010e;
    public static final int aqi_info_view = 0x7f0b010f;
    public static final int arrow_down = 0x7f0b0110;
    public static final int arrow_up = 0x7f0b0111;
    public static final int asConfigured = 0x7f0b0112;
    public static final int assist_input_bar = 0x7f0b0113;
    public static final int async = 0x7f0b0114;
    public static final int auto = 0x7f0b0115;
    public static final int autoComplete = 0x7f0b0116;
    public static final int autoCompleteToEnd = 0x7f0b0117;
    public static final int autoCompleteToStart = 0x7f0b0118;
    public static final int automatic = 0x7f0b0119;
    public static final int avail_memory = 0x7f0b011a;
    public static final int avartar_search_contacts_item = 0x7f0b011b;
    public static final int backBar = 0x7f0b011c;
    public static final int backLayout = 0x7f0b011d;
    public static final int backView = 0x7f0b011e;
    /**
     * back_bar and back_button sit after the camel-case backBar, backLayout and backView, but
     * ahead of background. This is the same capital < underscore < lowercase rule applied at the
     * fifth character.
     */
    public static final int back_bar = 0x7f0b011f;
    public static final int back_button = 0x7f0b0120;
    public static final int background = 0x7f0b0121;
    public static final int backgroundView = 0x7f0b0122;
    public static final int badge = 0x7f0b0123;
    public static final int banDesTv = 0x7f0b0124;
    public static final int banGroup = 0x7f0b0125;
    public static final int banIv = 0x7f0b0126;
    public static final int banTitleTv = 0x7f0b0127;
    public static final int banner_ad_view_container = 0x7f0b0128;
    public static final int banner_control_button = 0x7f0b0129;
    public static final int banner_control_view = 0x7f0b012a;
    public static final int banner_label = 0x7f0b012b;
    public static final int barGroup = 0x7f0b012c;
    public static final int bar_chart = 0x7f0b012d;
    public static final int barrier = 0x7f0b012e;
    public static final int baseline = 0x7f0b012f;
    public static final int battery_status = 0x7f0b0130;
    public static final int battery_temperature = 0x7f0b0131;
    public static final int beforeTrack = 0x7f0b0132;
    public static final int beginOnFirstDraw = 0x7f0b0133;
    public static final int beginning = 0x7f0b0134;
    public static final int belowUpon = 0x7f0b0135;
    /**
     * bg (0x0136) heads its group. Capitalised continuations come next, up to bgView at 0x013b,
     * then bg_privacy_dialog_btn at 0x013c, then bgaqrcode_camera_preview at 0x013d.
     */
    public static final int bg = 0x7f0b0136;
    public static final int bgADLogo = 0x7f0b0137;
    public static final int bgGuide = 0x7f0b0138;
    public static final int bgNotifications = 0x7f0b0139;
    public static final int bgTitle = 0x7f0b013a;
    public static final int bgView = 0x7f0b013b;
    public static final int bg_privacy_dialog_btn = 0x7f0b013c;
    public static final int bgaqrcode_camera_preview = 0x7f0b013d;
    public static final int bl_tr = 0x7f0b013e;
    public static final int blocking = 0x7f0b013f;
    public static final int blurrySeekBar = 0x7f0b0140;
    public static final int blurryTv = 0x7f0b0141;
    public static final int books = 0x7f0b0142;
    public static final int bottom = 0x7f0b0143;
    public static final int bottomActionStub = 0x7f0b0144;
    public static final int bottomBarBackground = 0x7f0b0145;
    public static final int bottomContainer = 0x7f0b0146;
    public static final int bottomGuideLine = 0x7f0b0147;
    public static final int bottomLine = 0x7f0b0148;
    public static final int bottomView = 0x7f0b0149;
    public static final int bottom_edit_cl = 0x7f0b014a;
    public static final int bottom_edit_ll = 0x7f0b014b;
    /**
     * bottom_to_top sorts after bottom_edit_ll because 't' (116) is larger than 'e' (101) at the
     * character after the underscore. bounce follows because "bou" beats "bot" at the third
     * character.
     */
    public static final int bottom_to_top = 0x7f0b014c;
    public static final int bounce = 0x7f0b014d;
    public static final int box_count = 0x7f0b014e;
    public static final int br_tl = 0x7f0b014f;
    public static final int browser = 0x7f0b0150;
    public static final int browser_actions_header_text = 0x7f0b0151;
    public static final int browser_actions_menu_item_icon = 0x7f0b0152;
    public static final int browser_actions_menu_item_text = 0x7f0b0153;
    public static final int browser_actions_menu_items = 0x7f0b0154;
    public static final int browser_actions_menu_view = 0x7f0b0155;
    public static final int browser_confirm_dialog_cancel_tv = 0x7f0b0156;
    public static final int browser_confirm_dialog_cl = 0x7f0b0157;
    public static final int browser_confirm_dialog_confirm_tv = 0x7f0b0158;
    public static final int browser_confirm_dialog_title = 0x7f0b0159;
    public static final int browser_engine_indicator = 0x7f0b015a;
    public static final int browser_fragment_home_action_exit = 0x7f0b015b;
    public static final int browser_fragment_home_back = 0x7f0b015c;
    public static final int browser_fragment_home_bottom_bar = 0x7f0b015d;
    public static final int browser_fragment_home_close = 0x7f0b015e;
    public static final int browser_fragment_home_engine_iv = 0x7f0b015f;
    public static final int browser_fragment_home_forward = 0x7f0b0160;
    public static final int browser_fragment_home_home = 0x7f0b0161;
    public static final int browser_fragment_home_menu = 0x7f0b0162;
    public static final int browser_fragment_home_nav_screen = 0x7f0b0163;
    public static final int browser_fragment_home_search_et = 0x7f0b0164;
    public static final int browser_fragment_home_search_iv = 0x7f0b0165;
    public static final int browser_fragment_home_sniffer = 0x7f0b0166;
    public static final int browser_fragment_home_toolbar = 0x7f0b0167;
    public static final int browser_fragment_home_web_wrapper = 0x7f0b0168;
    public static final int browser_history_subTitle = 0x7f0b0169;
    public static final int browser_history_title = 0x7f0b016a;
    public static final int browser_home_download_anim = 0x7f0b016b;
    public static final int browser_home_edit_divider = 0x7f0b016c;
    public static final int browser_home_edit_group = 0x7f0b016d;
    public static final int browser_home_engine_divider = 0x7f0b016e;
    public static final int browser_home_engine_group = 0x7f0b016f;
    public static final int browser_home_engine_placeholder = 0x7f0b0170;
    public static final int browser_home_fragment_progressbar = 0x7f0b0171;
    public static final int browser_home_guide_line = 0x7f0b0172;
    public static final int browser_layout_checkbox = 0x7f0b0173;
    public static final int browser_link_rv = 0x7f0b0174;
    public static final int browser_popup_item = 0x7f0b0175;
    public static final int browser_popup_rv = 0x7f0b0176;
    public static final int browser_resource_item_name = 0x7f0b0177;
    public static final int browser_resource_item_url = 0x7f0b0178;
    public static final int browser_tv_nav_screen = 0x7f0b0179;
    public static final int browser_webview = 0x7f0b017a;
    /**
     * bt (0x017b) precedes its camel-case extensions, which precede bt_right (0x0181). The btn
     * names come after that, since '_' (95) is smaller than 'n' (110).
     */
    public static final int bt = 0x7f0b017b;
    public static final int btCheckNetwork = 0x7f0b017c;
    public static final int btGo2Set = 0x7f0b017d;
    public static final int btLearnMore = 0x7f0b017e;
    public static final int btNoPrompt = 0x7f0b017f;
    public static final int btTryAgain = 0x7f0b0180;
    public static final int bt_right = 0x7f0b0181;
    /**
     * Unlike the 32-entry numbered run earlier, these ten single-digit suffixes do sort
     * numerically. So btnN equals 0x7f0b0182 + N; for example, btn7 gives 0x0182 + 7 = 0x7f0b0189.
     * This holds only while no two-digit btn suffix exists, because one would sort between btn1
     * and btn2.
     */
    public static final int btn0 = 0x7f0b0182;
    public static final int btn1 = 0x7f0b0183;
    public static final int btn2 = 0x7f0b0184;
    public static final int btn3 = 0x7f0b0185;
    public static final int btn4 = 0x7f0b0186;
    public static final int btn5 = 0x7f0b0187;
    public static final int btn6 = 0x7f0b0188;
    public static final int btn7 = 0x7f0b0189;
    public static final int btn8 = 0x7f0b018a;
    public static final int btn9 = 0x7f0b018b;
    /**
     * btnAuthentication follows btn9 because '9' (57) is smaller than 'A' (65). Every capitalised
     * btn name therefore sits after the digit run.
     */
    public static final int btnAuthentication = 0x7f0b018c;
    public static final int btnBlueTooth = 0x7f0b018d;
    public static final int btnBottom = 0x7f0b018e;
    public static final int btnButton = 0x7f0b018f;
    public static final int btnCancel = 0x7f0b0190;
    public static final int btnCommit = 0x7f0b0191;
    public static final int btnConfirm = 0x7f0b0192;
    public static final int btnContainer = 0x7f0b0193;
    public static final int btnContinue = 0x7f0b0194;
    public static final int btnCopyLink = 0x7f0b0195;
    public static final int btnDel = 0x7f0b0196;
    public static final int btnEditProfile = 0x7f0b0197;
    public static final int btnEmail = 0x7f0b0198;
    public static final int btnFeedback = 0x7f0b0199;
    public static final int btnFingerprint = 0x7f0b019a;
    public static final int btnHistory = 0x7f0b019b;
    public static final int btnInvite = 0x7f0b019c;
    public static final int btnLogin = 0x7f0b019d;
    public static final int btnNext = 0x7f0b019e;
    public static final int btnOpen = 0x7f0b019f;
    public static final int btnPattern = 0x7f0b01a0;
    public static final int btnPre = 0x7f0b01a1;
    public static final int btnQa = 0x7f0b01a2;
    public static final int btnReceive = 0x7f0b01a3;
    public static final int btnReconnected = 0x7f0b01a4;
    public static final int btnRestart = 0x7f0b01a5;
    public static final int btnRetry = 0x7f0b01a6;
    /**
     * btnSend precedes btnSendEmail under the prefix rule. Both precede btnStart because, at the
     * fifth character, 'e' (101) is smaller than 't' (116).
     */
    public static final int btnSend = 0x7f0b01a7;
    public static final int btnSendEmail = 0x7f0b01a8;
    /**
     * This is the last and largest value, entry 425, with low half 0x01a9. The full value
     * 0x7f0b01a9 is 2131427328 + 425 = 2131427753 in decimal. The next name in ASCII order would
     * take 0x7f0b01aa.
     */
    public static final int btnStart = 0x7f0b01a9;
}
