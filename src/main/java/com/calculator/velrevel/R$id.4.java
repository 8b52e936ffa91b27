/*
 * Holds a flat table of named integer constants, with no methods and no instance state. Each field
 * is a public static final int set from a literal, so any class can read it through the class
 * name, and the Java compiler copies the value into each reading class. The values form one run
 * that rises by one per field, split into two blocks. The top block starts at 2131429180, and the
 * trailing block covers 2131429099 to 2131429179, so the trailing block sits numerically below the
 * top one. Nothing here is computed at runtime.
 */
package com.calculator.velrevel;

/**
 * Declared final, so it cannot be subclassed. No constructor is declared, so Java supplies an
 * implicit public no-argument one, but an instance would carry no fields; callers read the
 * constants through the class name instead.
 */
public final class R$id {
    /**
     * Opens the higher block at 2131429180. That is exactly one above the 2131429179 that closes
     * the trailing block, so reading the trailing block first and this one second gives an
     * unbroken sequence with no gaps and no repeats.
     */
    public static final int rewarded_interstitial_control_view = 2131429180;
    public static final int rg = 2131429181;
    public static final int right = 2131429182;
    public static final int rightDragHandle = 2131429183;
    public static final int rightToLeft = 2131429184;
    /**
     * The trailing underscore makes this an identifier distinct from right two fields up. Its
     * value 2131429185 comes right after rightToLeft's 2131429184, which matches character order,
     * where capital 'T' sorts before '_'.
     */
    public static final int right_ = 2131429185;
    public static final int right_bar = 2131429186;
    public static final int right_dot = 2131429187;
    public static final int right_icon = 2131429188;

    /**
     * From here the fields are separated by blank lines, which has no effect on their values. The
     * count still rises by one: nine fields precede this one in the block, so its value is
     * 2131429180 + 9 = 2131429189.
     */
    public static final int right_side = 2131429189;

    public static final int right_to_left = 2131429190;

    public static final int ring = 2131429191;

    /**
     * Each value is a compile-time constant, so a class that reads it holds its own copy of the
     * number. Editing a value here reaches that class only after that class is recompiled as well.
     */
    public static final int ripple = 2131429192;

    public static final int rl = 2131429193;

    /**
     * A name that extends another as a prefix takes the very next value. This field is 2131429194,
     * one past rl at 2131429193, and rparen and rparenBg further down show the same pattern
     * (2131429203 and 2131429204).
     */
    public static final int rlSendFeedback = 2131429194;

    public static final int root = 2131429195;

    public static final int rootView = 2131429196;

    public static final int root_add_fb = 2131429197;

    public static final int root_side_bar_container = 2131429198;

    public static final int rotateButton = 2131429199;

    public static final int rotate_scroll_wheel = 2131429200;

    public static final int rounded = 2131429201;

    public static final int row_index_key = 2131429202;

    public static final int rparen = 2131429203;

    public static final int rparenBg = 2131429204;

    public static final int rtl = 2131429205;

    public static final int rv = 2131429206;

    /**
     * Capitals sort before underscore, so the rv-prefixed names with an uppercase fourth character
     * (rvFastScroller through rvTip, 2131429207 to 2131429215) all come before rv_daily_forecast
     * at 2131429216.
     */
    public static final int rvFastScroller = 2131429207;

    public static final int rvFirebase = 2131429208;

    public static final int rvGridFastScroller = 2131429209;

    public static final int rvHistoryBrowserAD = 2131429210;

    public static final int rvListFastScroller = 2131429211;

    public static final int rvNews = 2131429212;

    public static final int rvParent = 2131429213;

    public static final int rvPathList = 2131429214;

    public static final int rvTip = 2131429215;

    public static final int rv_daily_forecast = 2131429216;

    public static final int rv_gallery_sort = 2131429217;

    public static final int rv_hourly_forecast = 2131429218;

    public static final int rv_search_contacts = 2131429219;

    public static final int rv_search_net = 2131429220;

    /**
     * Capital 'L' sorts before every lowercase letter, so this name lands at 2131429221, ahead of
     * save_button at 2131429222, even though both begin with s.
     */
    public static final int sLayout_content = 2131429221;

    public static final int save_button = 2131429222;

    public static final int save_non_transition_alpha = 2131429223;

    public static final int save_overlay_view = 2131429224;

    public static final int sawtooth = 2131429225;

    public static final int scGeneral = 2131429226;

    public static final int scInfo = 2131429227;

    public static final int scRemoteConfig = 2131429228;

    public static final int scSecurity = 2131429229;

    public static final int scVip = 2131429230;

    /**
     * The sc-prefixed names with a capital third character (scGeneral to scVip, 2131429226 to
     * 2131429230) precede this field at 2131429231, because uppercase 'V' sorts before lowercase
     * 'a'.
     */
    public static final int scale = 2131429231;

    public static final int scale_scroll_wheel = 2131429232;

    public static final int screen = 2131429233;

    public static final int scroll = 2131429234;

    public static final int scrollContainer = 2131429235;

    public static final int scrollIndicatorDown = 2131429236;

    public static final int scrollIndicatorUp = 2131429237;

    public static final int scrollView = 2131429238;

    public static final int scroll_container = 2131429239;

    /**
     * scrollView (2131429238) and scroll_view (2131429240) are separate constants with different
     * values, because Java matches identifiers exactly. Writing one in place of the other still
     * compiles but yields a different number. scrollContainer and scroll_container differ in the
     * same way.
     */
    public static final int scroll_view = 2131429240;

    public static final int scrollable = 2131429241;

    public static final int sd_avail = 2131429242;

    public static final int sd_total = 2131429243;

    public static final int searchBarLogo = 2131429244;

    public static final int searchBarView = 2131429245;

    public static final int searchView = 2131429246;

    public static final int search_badge = 2131429247;

    public static final int search_bar = 2131429248;

    public static final int search_bar_clear = 2131429249;

    public static final int search_bar_engine_logo = 2131429250;

    public static final int search_bar_engine_logo_layout = 2131429251;

    public static final int search_bar_frame = 2131429252;

    public static final int search_bar_text = 2131429253;

    public static final int search_bar_voice_btn = 2131429254;

    public static final int search_box_input = 2131429255;

    public static final int search_button = 2131429256;

    public static final int search_close_btn = 2131429257;

    public static final int search_container = 2131429258;

    public static final int search_edit_frame = 2131429259;

    public static final int search_go_btn = 2131429260;

    public static final int search_history_tag_view = 2131429261;

    public static final int search_layout = 2131429262;

    public static final int search_list = 2131429263;

    public static final int search_mag_icon = 2131429264;

    public static final int search_market_text = 2131429265;

    public static final int search_plate = 2131429266;

    public static final int search_src_text = 2131429267;

    public static final int search_view = 2131429268;

    public static final int search_voice_btn = 2131429269;

    /**
     * The blank-line spacing stops here, but the numbering does not. Ninety fields precede this
     * one in the block, so its value is 2131429180 + 90 = 2131429270.
     */
    public static final int search_widget_container = 2131429270;
    public static final int search_widget_google_logo = 2131429271;
    public static final int search_widget_hint = 2131429272;
    public static final int search_widget_logo = 2131429273;
    public static final int search_widget_search_icon = 2131429274;
    public static final int search_widget_text = 2131429275;
    public static final int search_widget_voice_btn = 2131429276;
    public static final int search_widget_voice_hint = 2131429277;
    public static final int second_custom_grid_view = 2131429278;
    public static final int section = 2131429279;
    public static final int seek_bar = 2131429280;
    public static final int seekbar = 2131429281;
    public static final int selectAllLoadingView = 2131429282;
    public static final int selectView = 2131429283;
    public static final int select_dialog_listview = 2131429284;
    public static final int selected = 2131429285;
    public static final int selected_mark = 2131429286;
    public static final int selection_type = 2131429287;
    public static final int selector = 2131429288;
    public static final int set = 2131429289;
    public static final int setWallpaperTv = 2131429290;
    public static final int set_question_desc = 2131429291;
    public static final int setting_button = 2131429292;
    public static final int setting_divider = 2131429293;
    public static final int setting_nsv = 2131429294;
    public static final int setting_tv_clock = 2131429295;
    public static final int setting_tv_date = 2131429296;
    public static final int setting_tv_distance = 2131429297;
    public static final int setting_tv_pres = 2131429298;
    public static final int setting_tv_rain = 2131429299;
    public static final int setting_tv_temp = 2131429300;
    public static final int setting_tv_wind_speed = 2131429301;
    /**
     * settings, settingsRoot and settings_container take 2131429302 to 2131429304 in that order:
     * the bare prefix first, then the capital continuation, then the underscore one.
     */
    public static final int settings = 2131429302;
    public static final int settingsRoot = 2131429303;
    public static final int settings_container = 2131429304;
    public static final int sflContent1 = 2131429305;
    public static final int sflContent2 = 2131429306;
    public static final int sflImage = 2131429307;
    public static final int sflSource = 2131429308;
    public static final int shadow = 2131429309;
    public static final int shadowView = 2131429310;
    public static final int shape = 2131429311;
    /**
     * Digits sort before underscore, so shape through shape4 (2131429311 to 2131429315) come
     * before shape_id at 2131429316. shareButton follows at 2131429317 because "shap" sorts before
     * "shar".
     */
    public static final int shape1 = 2131429312;
    public static final int shape2 = 2131429313;
    public static final int shape3 = 2131429314;
    public static final int shape4 = 2131429315;
    public static final int shape_id = 2131429316;
    public static final int shareButton = 2131429317;
    public static final int shortcut = 2131429318;
    public static final int shortcutsContainer = 2131429319;
    public static final int showCustom = 2131429320;
    public static final int showHome = 2131429321;
    public static final int showTitle = 2131429322;
    public static final int show_mrec_button = 2131429323;
    public static final int show_native_button = 2131429324;
    public static final int sideBarContainer = 2131429325;
    public static final int sin = 2131429326;
    public static final int sizeTv = 2131429327;
    public static final int size_ratio = 2131429328;

    /**
     * The blank-line spacing resumes, and the value is 2131429329, one past size_ratio's
     * 2131429328. Spacing between declarations never shifts the numbering.
     */
    public static final int skipCollapsed = 2131429329;

    public static final int slash = 2131429330;

    public static final int slide = 2131429331;

    public static final int slide_guide_text = 2131429332;

    public static final int slide_text = 2131429333;

    public static final int small = 2131429334;

    public static final int smallCoverView = 2131429335;

    public static final int smallLabel = 2131429336;

    /**
     * snackBarPlaceHolder (2131429337) sorts before snackbar_action (2131429338) because capital
     * 'B' precedes lowercase 'b'. To the compiler they are unrelated names, even though they
     * differ only in the case of that letter and in what follows it.
     */
    public static final int snackBarPlaceHolder = 2131429337;

    public static final int snackbar_action = 2131429338;

    public static final int snackbar_text = 2131429339;

    public static final int snap = 2131429340;

    public static final int snapMargins = 2131429341;

    public static final int software = 2131429342;

    public static final int sorting_type = 2131429343;

    public static final int space1 = 2131429344;

    public static final int space2 = 2131429345;

    public static final int space3 = 2131429346;

    public static final int spacer = 2131429347;

    public static final int special_effects_controller_view_tag = 2131429348;

    public static final int speedSeekBar = 2131429349;

    public static final int spherical_gl_surface_view = 2131429350;

    public static final int spinner = 2131429351;

    public static final int spitView = 2131429352;

    public static final int splash_ad_loader = 2131429353;

    public static final int splash_desc = 2131429354;

    public static final int splash_icon = 2131429355;

    public static final int splash_view = 2131429356;

    public static final int spline = 2131429357;

    public static final int split_action_bar = 2131429358;

    public static final int spread = 2131429359;

    public static final int spread_inside = 2131429360;

    public static final int square = 2131429361;

    public static final int src = 2131429362;

    public static final int srcImageView = 2131429363;

    public static final int src_atop = 2131429364;

    public static final int src_in = 2131429365;

    public static final int src_over = 2131429366;

    public static final int srlNews = 2131429367;

    public static final int standard = 2131429368;

    public static final int start = 2131429369;

    public static final int startBt = 2131429370;

    public static final int startHorizontal = 2131429371;

    public static final int startToEnd = 2131429372;

    public static final int startVertical = 2131429373;

    public static final int state_aspect_ratio = 2131429374;

    public static final int state_rotate = 2131429375;

    public static final int state_scale = 2131429376;

    public static final int staticLayout = 2131429377;

    public static final int staticPostLayout = 2131429378;

    public static final int status = 2131429379;

    public static final int statusBar = 2131429380;

    public static final int statusBarView = 2131429381;

    public static final int status_bar_latest_event_content = 2131429382;

    public static final int status_frame = 2131429383;

    public static final int status_textview = 2131429384;

    public static final int stickerView = 2131429385;

    public static final int stop = 2131429386;

    public static final int stopTitleTv = 2131429387;

    public static final int stopTv = 2131429388;

    /**
     * A constant like this one can serve as a case label in a switch. Java allows that only
     * because the value is a compile-time constant. Within this class no two values are equal,
     * since the two blocks cover the separate ranges 2131429099–2131429179 and
     * 2131429180–2131429562.
     */
    public static final int stop_button = 2131429389;

    public static final int stretch = 2131429390;

    public static final int subBg = 2131429391;

    public static final int submenuarrow = 2131429392;

    public static final int submit_area = 2131429393;

    public static final int subtitle = 2131429394;

    public static final int successIv = 2131429395;

    public static final int summary = 2131429396;

    public static final int sun_divider = 2131429397;

    public static final int sun_rise_set_view = 2131429398;

    public static final int sun_root = 2131429399;

    public static final int surface_view = 2131429400;

    public static final int sv_theme_detail = 2131429401;

    public static final int sweep = 2131429402;

    public static final int swipe_actions = 2131429403;

    public static final int switchAuthBackup = 2131429404;

    public static final int switchBtn = 2131429405;

    public static final int switchFingerprint = 2131429406;

    public static final int switchHideNotification = 2131429407;

    public static final int switchHideRecentTask = 2131429408;

    public static final int switchMaterial = 2131429409;

    public static final int switchOnlyWifi = 2131429410;

    public static final int switch_compat = 2131429411;

    public static final int switch_preference = 2131429412;

    public static final int system_info = 2131429413;

    /**
     * The t9_key_ digit fields run from 0 to 9 at 2131429414 to 2131429423, so the value for digit
     * d is 2131429414 + d; for example, t9_key_7 is 2131429421. Code that finds a key's constant
     * by that addition depends on these ten fields staying contiguous and in this order.
     * t9_key_clear and t9_key_space follow at 2131429424 and 2131429425.
     */
    public static final int t9_key_0 = 2131429414;

    public static final int t9_key_1 = 2131429415;

    public static final int t9_key_2 = 2131429416;

    public static final int t9_key_3 = 2131429417;

    public static final int t9_key_4 = 2131429418;

    public static final int t9_key_5 = 2131429419;

    public static final int t9_key_6 = 2131429420;

    public static final int t9_key_7 = 2131429421;

    public static final int t9_key_8 = 2131429422;

    public static final int t9_key_9 = 2131429423;

    public static final int t9_key_clear = 2131429424;

    public static final int t9_key_space = 2131429425;

    /**
     * The character '9' sorts before 'a', which is why all the t9_key_ fields precede this one.
     * Its value 2131429426 is one past t9_key_space.
     */
    public static final int tab = 2131429426;

    public static final int tabLayout = 2131429427;

    public static final int tabMode = 2131429428;

    public static final int tabs = 2131429429;

    /**
     * The blank-line spacing ends for the rest of the block. This field is 101 places after
     * skipCollapsed's 2131429329, giving 2131429430.
     */
    public static final int tag_accessibility_actions = 2131429430;
    public static final int tag_accessibility_clickable_spans = 2131429431;
    public static final int tag_accessibility_heading = 2131429432;
    public static final int tag_accessibility_pane_title = 2131429433;
    public static final int tag_bitmap = 2131429434;
    public static final int tag_init = 2131429435;
    public static final int tag_load_duration = 2131429436;
    public static final int tag_load_modify = 2131429437;
    public static final int tag_on_apply_window_listener = 2131429438;
    public static final int tag_on_receive_content_listener = 2131429439;
    public static final int tag_on_receive_content_mime_types = 2131429440;
    public static final int tag_progress_visibility = 2131429441;
    public static final int tag_screen_reader_focusable = 2131429442;
    public static final int tag_state_description = 2131429443;
    public static final int tag_transition_group = 2131429444;
    public static final int tag_unhandled_key_event_manager = 2131429445;
    public static final int tag_unhandled_key_listeners = 2131429446;
    public static final int tag_window_insets_animation_callback = 2131429447;
    /**
     * Every tag_ name sorts before target because 'g' precedes 'r' in the fourth character. This
     * field therefore takes 2131429448, the next value after the last tag_ field at 2131429447.
     */
    public static final int target = 2131429448;
    public static final int tb = 2131429449;
    public static final int tb_daily_detail = 2131429450;
    public static final int tb_hourly_detail = 2131429451;
    public static final int tb_weather_unit = 2131429452;
    public static final int test_checkbox_android_button_tint = 2131429453;
    public static final int test_checkbox_app_button_tint = 2131429454;
    public static final int test_radiobutton_android_button_tint = 2131429455;
    public static final int test_radiobutton_app_button_tint = 2131429456;
    public static final int text = 2131429457;
    public static final int text2 = 2131429458;
    public static final int textButton = 2131429459;
    public static final int textClock = 2131429460;
    public static final int textColorLine = 2131429461;
    public static final int textContentView = 2131429462;
    public static final int textEnd = 2131429463;
    public static final int textSpacerNoButtons = 2131429464;

    /**
     * A lone blank line on each side leaves the count unchanged. This value is 2131429465, one
     * past textSpacerNoButtons, and textStart follows at 2131429466.
     */
    public static final int textSpacerNoTitle = 2131429465;

    public static final int textStart = 2131429466;
    public static final int textTop = 2131429467;
    public static final int textView = 2131429468;
    public static final int text_input_end_icon = 2131429469;
    public static final int text_input_error_icon = 2131429470;
    public static final int text_input_start_icon = 2131429471;
    public static final int text_search_add = 2131429472;
    public static final int text_search_contacts_item_name = 2131429473;
    public static final int text_search_contacts_item_number = 2131429474;
    public static final int text_search_net_text = 2131429475;
    public static final int text_search_recent_apps_name = 2131429476;
    /**
     * The text_view_ names (2131429477 to 2131429479) precede the textinput_ names (from
     * 2131429480 on) because '_' sorts before lowercase 'i' in the fifth character.
     */
    public static final int text_view_crop = 2131429477;
    public static final int text_view_rotate = 2131429478;
    public static final int text_view_scale = 2131429479;
    public static final int textinput_counter = 2131429480;
    public static final int textinput_error = 2131429481;
    public static final int textinput_helper_text = 2131429482;
    public static final int textinput_placeholder = 2131429483;
    public static final int textinput_prefix_text = 2131429484;
    public static final int textinput_suffix_text = 2131429485;
    /**
     * textureView (2131429487) and texture_view (2131429488) are distinct constants one apart. As
     * with scrollView and scroll_view, confusing the two spellings compiles without error and
     * gives the neighboring number.
     */
    public static final int textureForeground = 2131429486;
    public static final int textureView = 2131429487;
    public static final int texture_view = 2131429488;
    public static final int theme_items = 2131429489;
    public static final int three = 2131429490;
    public static final int three_w_dot = 2131429491;
    public static final int thumbIV = 2131429492;
    public static final int thumbnailIv = 2131429493;
    public static final int time = 2131429494;
    public static final int time_flag_view = 2131429495;
    public static final int time_view = 2131429496;
    public static final int tip2 = 2131429497;
    public static final int tipView = 2131429498;
    public static final int tips = 2131429499;
    public static final int title = 2131429500;
    public static final int title1 = 2131429501;
    public static final int title2 = 2131429502;
    public static final int titleBar = 2131429503;
    public static final int titleBarRight = 2131429504;
    public static final int titleBg = 2131429505;
    public static final int titleDividerNoCustom = 2131429506;
    public static final int titleTv = 2131429507;
    public static final int titleView = 2131429508;
    public static final int titleViewBg = 2131429509;
    public static final int title_template = 2131429510;
    public static final int title_textview = 2131429511;
    public static final int tl_br = 2131429512;
    public static final int toggle = 2131429513;
    public static final int toggle_container = 2131429514;
    public static final int toggle_inv = 2131429515;
    public static final int toggle_mode = 2131429516;
    public static final int toolbar = 2131429517;
    public static final int toolbar_search_imageview_favicon = 2131429518;
    public static final int toolbar_title = 2131429519;
    public static final int toolkit_card_view = 2131429520;
    public static final int top = 2131429521;
    public static final int topActionGroup = 2131429522;
    public static final int topBarBackground = 2131429523;
    public static final int topGuideLine = 2131429524;
    public static final int topLine = 2131429525;
    public static final int topPanel = 2131429526;
    public static final int top_image = 2131429527;
    public static final int top_info = 2131429528;
    public static final int top_to_bottom = 2131429529;
    public static final int total_memory = 2131429530;
    public static final int touch_outside = 2131429531;
    public static final int tr_bl = 2131429532;
    public static final int trackView = 2131429533;
    public static final int tracks = 2131429534;
    public static final int transfer = 2131429535;
    public static final int transitionToEnd = 2131429536;
    public static final int transitionToStart = 2131429537;
    public static final int transition_current_scene = 2131429538;
    public static final int transition_layout_save = 2131429539;
    public static final int transition_position = 2131429540;
    public static final int transition_scene_layoutid_cache = 2131429541;
    public static final int transition_transform = 2131429542;
    public static final int transparencySeekBar = 2131429543;
    public static final int transparencyTv = 2131429544;
    public static final int triangle = 2131429545;
    public static final int triggerView = 2131429546;
    public static final int tt_ad_closed_page_logo = 2131429547;
    public static final int tt_ad_closed_text = 2131429548;
    public static final int tt_ad_container = 2131429549;
    public static final int tt_ad_endcard_logo = 2131429550;
    public static final int tt_ad_landing_page_loading_logo = 2131429551;
    public static final int tt_ad_loading_logo = 2131429552;
    public static final int tt_ad_logo = 2131429553;
    public static final int tt_ad_logo_layout = 2131429554;
    public static final int tt_ad_report_app_package_name = 2131429555;
    public static final int tt_ad_report_app_version = 2131429556;
    public static final int tt_ad_report_close_button = 2131429557;
    public static final int tt_ad_report_copy_button = 2131429558;
    public static final int tt_ad_report_creative_info = 2131429559;
    public static final int tt_ad_report_device = 2131429560;
    public static final int tt_ad_report_os = 2131429561;
    /**
     * This is the highest value in the class, 2131429562. The top block therefore holds 2131429562
     * − 2131429180 + 1 = 383 fields, and the very next declaration drops back to the lowest value.
     */
    public static final int tt_ad_report_sdk_version = 2131429562;
    /**
     * The trailing block starts here at 2131429099, the lowest value in the class, so declaration
     * order is not numeric order. Each field is initialized from a literal, so the order of
     * declarations affects neither the values nor static initialization.
     */
    public static final int player_tv_aspect_ratio = 2131429099;
    public static final int player_tv_current_time = 2131429100;
    public static final int player_tv_speed = 2131429101;
    public static final int player_tv_total_time = 2131429102;
    public static final int pointSpace = 2131429103;
    public static final int popMenuView = 2131429104;
    public static final int popup_menu = 2131429105;
    public static final int position = 2131429106;
    public static final int positiveButton = 2131429107;
    public static final int postLayout = 2131429108;
    public static final int previewImage = 2131429109;
    public static final int previewIv = 2131429110;
    public static final int preview_background = 2131429111;
    public static final int preview_container = 2131429112;
    public static final int privacy_dialog_action_no = 2131429113;
    public static final int privacy_policy_switch = 2131429114;
    public static final int privacy_policy_switch_textview = 2131429115;
    public static final int pro = 2131429116;
    public static final int proTag = 2131429117;
    public static final int progress = 2131429118;
    public static final int progressBar = 2131429119;
    public static final int progressContainer = 2131429120;
    public static final int progressLayout = 2131429121;
    public static final int progressText = 2131429122;
    public static final int progress_bar = 2131429123;
    public static final int progress_circular = 2131429124;
    public static final int progress_horizontal = 2131429125;
    public static final int pure_cyan = 2131429126;
    public static final int pure_teal = 2131429127;
    public static final int pwd_back_content = 2131429128;
    public static final int pwd_back_ok = 2131429129;
    public static final int pwd_back_skip = 2131429130;
    public static final int pwd_security_backbar = 2131429131;
    public static final int pwd_security_skip = 2131429132;
    public static final int pwd_security_title = 2131429133;
    public static final int pwd_set_content = 2131429134;
    public static final int qsb_container = 2131429135;
    public static final int qsb_widget = 2131429136;
    public static final int qualityTv = 2131429137;
    public static final int question = 2131429138;
    public static final int question_tip = 2131429139;
    public static final int question_tv = 2131429140;
    public static final int quickActionsContainer = 2131429141;
    public static final int quick_action_icon = 2131429142;
    public static final int quick_actions = 2131429143;
    public static final int radial = 2131429144;
    public static final int radio = 2131429145;
    public static final int radioButton = 2131429146;
    public static final int rain_precipitation_divider = 2131429147;
    public static final int random = 2131429148;
    public static final int ratio = 2131429149;
    public static final int ratio_frame_layout = 2131429150;
    public static final int ratio_image_view = 2131429151;
    public static final int rationaleMessage = 2131429152;
    public static final int rb_app_check = 2131429153;
    public static final int rb_entry = 2131429154;
    public static final int rb_parallax = 2131429155;
    public static final int rb_static = 2131429156;
    public static final int recommend_desc = 2131429157;
    public static final int recover_img = 2131429158;
    public static final int rectangle = 2131429159;
    public static final int rectangles = 2131429160;
    /**
     * These four constants have near-identical names and the values 2131429161 to 2131429164:
     * camel case, camel case with a suffix, underscore, and all lowercase. Each is a separate
     * identifier, so picking the wrong spelling compiles and silently yields an adjacent number.
     */
    public static final int recyclerView = 2131429161;
    public static final int recyclerViewFAQ = 2131429162;
    public static final int recycler_view = 2131429163;
    public static final int recyclerview = 2131429164;
    public static final int redPoint = 2131429165;
    public static final int remind_notification_layout = 2131429166;
    public static final int reminder_image = 2131429167;
    public static final int reminder_text = 2131429168;
    public static final int report_ad_button = 2131429169;
    public static final int resetButton = 2131429170;
    public static final int resizeLayer = 2131429171;
    public static final int restart = 2131429172;
    public static final int result = 2131429173;
    public static final int reveal_view = 2131429174;
    public static final int reverse = 2131429175;
    public static final int reverseSawtooth = 2131429176;
    public static final int rewarded_control_button = 2131429177;
    public static final int rewarded_control_view = 2131429178;
    /**
     * Closes the trailing block at 2131429179, one below the first field of the top block. That
     * gives 2131429179 − 2131429099 + 1 = 81 fields here and 81 + 383 = 464 fields across both
     * blocks.
     */
    public static final int rewarded_interstitial_control_button = 2131429179;

}
