/*
 * Holds a fixed table of 441 named int constants and nothing else: there are no methods, no
 * instance fields and no logic. Each field is public, static and final with a literal initializer,
 * so each is a compile-time constant that Java copies into any class reading it. A changed value
 * reaches such a class only after that class is compiled again. All values share the upper half
 * 0x7f0b, and their lower half climbs by one per field, from 0x037b at the first to 0x0533 at the
 * last. Names are listed in ascending character-code order, and the values follow that order, so a
 * name's position decides its number.
 */
package com.calculator.velrevel;

/**
 * Being final, the class cannot be extended, and since every member is static it carries no
 * per-instance state. The constants are reached through the class name. No constructor is
 * declared, so Java supplies the default public one, but an instance would hold nothing.
 */
public final class R$id {
    /**
     * This is the start of the range. The lower half 0x037b is 891 in decimal, and each following
     * field adds one, so counting this field as the first, the nth field holds 0x7f0b037b plus n
     * minus 1.
     */
    public static final int filemgr_fragment_main_add = 0x7f0b037b;
    public static final int filemgr_fragment_pager = 0x7f0b037c;
    public static final int filemgr_fragment_path_rv = 0x7f0b037d;
    public static final int filemgr_fragment_select_all_btn = 0x7f0b037e;
    public static final int filemgr_fragment_toolbar = 0x7f0b037f;
    public static final int filemgr_frame_layout = 0x7f0b0380;
    public static final int filemgr_item_detail_image = 0x7f0b0381;
    public static final int filemgr_item_file_thumbnail = 0x7f0b0382;
    public static final int filemgr_item_folder_count = 0x7f0b0383;
    public static final int filemgr_item_folder_thumbnail = 0x7f0b0384;
    public static final int filemgr_item_folder_title = 0x7f0b0385;
    /**
     * Each value is a constant expression and all of them differ, so any of these fields can serve
     * as a case label in a switch over an int without two of them clashing as duplicate labels.
     */
    public static final int filemgr_item_indicator = 0x7f0b0386;
    public static final int filemgr_item_last_update = 0x7f0b0387;
    public static final int filemgr_item_side_images = 0x7f0b0388;
    public static final int filemgr_item_side_title = 0x7f0b0389;
    public static final int filemgr_item_sub_count = 0x7f0b038a;
    public static final int filemgr_item_title = 0x7f0b038b;
    public static final int filemgr_item_video_duration = 0x7f0b038c;
    public static final int filemgr_mask = 0x7f0b038d;
    public static final int filemgr_move_create_folder = 0x7f0b038e;
    public static final int filemgr_path_iv = 0x7f0b038f;
    public static final int filemgr_path_tv = 0x7f0b0390;
    public static final int filemgr_preview_image = 0x7f0b0391;
    public static final int filemgr_rv = 0x7f0b0392;
    public static final int filemgr_select_album = 0x7f0b0393;
    public static final int filemgr_selected_mark = 0x7f0b0394;
    public static final int filemgr_typed_end = 0x7f0b0395;
    public static final int filemgr_typed_mask = 0x7f0b0396;
    public static final int filemgr_view_divider = 0x7f0b0397;
    /**
     * The name "fill" sorts after every "filemgr_" name because the fourth characters compare as
     * 'e' below 'l'. Its value 0x7f0b0398 is the previous 0x7f0b0397 plus one.
     */
    public static final int fill = 0x7f0b0398;
    public static final int fill_horizontal = 0x7f0b0399;
    public static final int fill_vertical = 0x7f0b039a;
    /**
     * "filled" comes after "fill_vertical" rather than straight after "fill", because '_' (0x5F)
     * sorts below the lowercase 'e' (0x65). The bare "fill" sorts first of the three, being a
     * prefix of both.
     */
    public static final int filled = 0x7f0b039b;
    /**
     * The spelling "filmgr" differs from the "filemgr" prefix above, so this field sorts apart
     * from that group, after "filled" since 'l' precedes 'm'. Lookups must use the exact spelling
     * shown.
     */
    public static final int filmgr_move_to_folder_rv = 0x7f0b039c;
    public static final int fingerprint_description = 0x7f0b039d;
    public static final int fingerprint_error = 0x7f0b039e;
    public static final int fingerprint_icon = 0x7f0b039f;
    public static final int fingerprint_subtitle = 0x7f0b03a0;
    public static final int first_custom_grid_view = 0x7f0b03a1;
    public static final int fit = 0x7f0b03a2;
    /**
     * Uppercase letters sort below lowercase ones, so "fitCenter" and "fitToContents" follow "fit"
     * in the order 'C' (0x43) then 'T' (0x54). "fixed" comes only after both, since 'x' is above
     * 't'.
     */
    public static final int fitCenter = 0x7f0b03a3;
    public static final int fitToContents = 0x7f0b03a4;
    public static final int fixed = 0x7f0b03a5;
    public static final int fixed_height = 0x7f0b03a6;
    public static final int fixed_width = 0x7f0b03a7;
    /**
     * A name that is a prefix of others sorts before them, which is why "fl" opens the run of
     * names starting with those two letters.
     */
    public static final int fl = 0x7f0b03a8;
    public static final int flContainer = 0x7f0b03a9;
    public static final int flLoadingContainer = 0x7f0b03aa;
    public static final int flNoPrompt = 0x7f0b03ab;
    public static final int flTop = 0x7f0b03ac;
    /**
     * Underscore names fall after the camel-case names sharing the same stem. "fl_backdrop"
     * follows "flTop" because '_' (0x5F) is above 'T' (0x54), yet it is below every lowercase
     * letter.
     */
    public static final int fl_backdrop = 0x7f0b03ad;
    public static final int fl_container = 0x7f0b03ae;
    public static final int fl_wallpaper = 0x7f0b03af;
    /**
     * Names continuing "fl" with a lowercase letter, such as "flashAuto", come after the
     * underscore group, since '_' is below 'a'. The value 0x7f0b03b0 continues the count from
     * 0x7f0b03af.
     */
    public static final int flashAuto = 0x7f0b03b0;
    public static final int flashGroup = 0x7f0b03b1;
    public static final int flashOff = 0x7f0b03b2;
    public static final int flashOn = 0x7f0b03b3;
    public static final int flashTipView = 0x7f0b03b4;
    public static final int flashView = 0x7f0b03b5;
    public static final int flip = 0x7f0b03b6;
    public static final int floating = 0x7f0b03b7;
    public static final int flowSuggestion = 0x7f0b03b8;
    public static final int flowTrends = 0x7f0b03b9;
    public static final int focusImage = 0x7f0b03ba;
    /**
     * Camel-case continuations of "folder" sort before the "folder_" ones. "folderDetailsMaskView"
     * through "folderView" run from 0x7f0b03bc to 0x7f0b03c0, with "folderText" ahead of
     * "folderTv" because 'e' is below 'v'. "folder_content" then takes 0x7f0b03c1.
     */
    public static final int folder = 0x7f0b03bb;
    public static final int folderDetailsMaskView = 0x7f0b03bc;
    public static final int folderDetailsRv = 0x7f0b03bd;
    public static final int folderText = 0x7f0b03be;
    public static final int folderTv = 0x7f0b03bf;
    public static final int folderView = 0x7f0b03c0;
    public static final int folder_content = 0x7f0b03c1;
    public static final int folder_footer = 0x7f0b03c2;
    public static final int folder_icon_name = 0x7f0b03c3;
    public static final int folder_name = 0x7f0b03c4;
    public static final int folder_page_indicator = 0x7f0b03c5;
    public static final int follow_on_facebook = 0x7f0b03c6;
    public static final int follow_on_google_plus = 0x7f0b03c7;
    public static final int follow_on_medium_blog = 0x7f0b03c8;
    public static final int follow_on_twitter = 0x7f0b03c9;
    public static final int follow_on_whats = 0x7f0b03ca;
    public static final int foreground = 0x7f0b03cb;
    public static final int forever = 0x7f0b03cc;
    public static final int forget_pwd = 0x7f0b03cd;
    public static final int formula = 0x7f0b03ce;
    public static final int formula_container = 0x7f0b03cf;
    /**
     * Three similar names here have distinct values: "fragmentContainer" is 0x7f0b03d0,
     * "fragment_container" is 0x7f0b03d2 and "fragment_container_view_tag" is 0x7f0b03d3. Swapping
     * one spelling for another compiles and silently yields a different number.
     */
    public static final int fragmentContainer = 0x7f0b03d0;
    public static final int fragmentDailyNsv = 0x7f0b03d1;
    public static final int fragment_container = 0x7f0b03d2;
    public static final int fragment_container_view_tag = 0x7f0b03d3;
    public static final int fragment_daily_rv_detail = 0x7f0b03d4;
    public static final int fragment_daily_tv_detail = 0x7f0b03d5;
    public static final int fragment_daily_tv_graph = 0x7f0b03d6;
    public static final int fragment_hourly_rv_detail = 0x7f0b03d7;
    public static final int fragment_hourly_rv_simple = 0x7f0b03d8;
    public static final int fragment_hourly_tv_detail = 0x7f0b03d9;
    public static final int fragment_hourly_tv_graph = 0x7f0b03da;
    public static final int fragment_large_file_line = 0x7f0b03db;
    public static final int fragment_large_file_mask = 0x7f0b03dc;
    public static final int fragment_large_file_no_file = 0x7f0b03dd;
    public static final int fragment_large_file_result_delete = 0x7f0b03de;
    public static final int fragment_large_file_result_sort_by = 0x7f0b03df;
    public static final int fragment_large_file_result_sort_by_cl = 0x7f0b03e0;
    public static final int fragment_large_file_result_sort_iv = 0x7f0b03e1;
    public static final int fragment_large_file_result_types = 0x7f0b03e2;
    public static final int fragment_large_file_result_types_cl = 0x7f0b03e3;
    public static final int fragment_large_file_result_types_iv = 0x7f0b03e4;
    public static final int fragment_large_file_rl = 0x7f0b03e5;
    public static final int fragment_large_file_vertical_line = 0x7f0b03e6;
    public static final int frameLayout = 0x7f0b03e7;
    public static final int fullIv = 0x7f0b03e8;
    /**
     * Digits sort below letters, so "fun_10pow", with '1' (0x31), precedes "fun_arccos", with 'a'
     * (0x61), and heads the "fun_" group at 0x7f0b03e9.
     */
    public static final int fun_10pow = 0x7f0b03e9;
    public static final int fun_arccos = 0x7f0b03ea;
    public static final int fun_arcsin = 0x7f0b03eb;
    public static final int fun_arctan = 0x7f0b03ec;
    public static final int fun_cos = 0x7f0b03ed;
    public static final int fun_exp = 0x7f0b03ee;
    public static final int fun_ln = 0x7f0b03ef;
    public static final int fun_log = 0x7f0b03f0;
    public static final int fun_sin = 0x7f0b03f1;
    public static final int fun_tan = 0x7f0b03f2;
    /**
     * "gMail" starts the 'g' names and sits before "galleryText" because the uppercase 'M' (0x4D)
     * is below the lowercase 'a' (0x61).
     */
    public static final int gMail = 0x7f0b03f3;
    public static final int galleryText = 0x7f0b03f4;
    public static final int galleryView = 0x7f0b03f5;
    public static final int ghost_view = 0x7f0b03f6;
    public static final int ghost_view_holder = 0x7f0b03f7;
    public static final int gl = 0x7f0b03f8;
    public static final int glApp = 0x7f0b03f9;
    public static final int gl_top = 0x7f0b03fa;
    public static final int glide_custom_view_target_tag = 0x7f0b03fb;
    public static final int goDownloadBt = 0x7f0b03fc;
    public static final int goToPageView = 0x7f0b03fd;
    public static final int gone = 0x7f0b03fe;
    public static final int graph = 0x7f0b03ff;
    /**
     * The lower half carries here, from 0x03ff for "graph" to 0x0400 for "graph_wrap". Only the
     * low 16 bits change, so the shared upper half 0x7f0b holds across the carry.
     */
    public static final int graph_wrap = 0x7f0b0400;
    public static final int gridLayout = 0x7f0b0401;
    public static final int group = 0x7f0b0402;
    public static final int groupBanner = 0x7f0b0403;
    public static final int groupContent = 0x7f0b0404;
    public static final int groupGrantCamera = 0x7f0b0405;
    public static final int groupLabelEt = 0x7f0b0406;
    public static final int groupLogin = 0x7f0b0407;
    public static final int groupNormal = 0x7f0b0408;
    public static final int groupOwnerInfo = 0x7f0b0409;
    public static final int groupPopup = 0x7f0b040a;
    public static final int groupPreparingQR = 0x7f0b040b;
    public static final int groupQrWifi = 0x7f0b040c;
    public static final int groupReceiveInfo = 0x7f0b040d;
    public static final int groupRecycleNote = 0x7f0b040e;
    public static final int groupTopBanner = 0x7f0b040f;
    public static final int groupTryAgain = 0x7f0b0410;
    public static final int groupViewPage = 0x7f0b0411;
    public static final int groupWarning = 0x7f0b0412;
    public static final int groupZXing = 0x7f0b0413;
    public static final int group_divider = 0x7f0b0414;
    public static final int group_player_play = 0x7f0b0415;
    public static final int group_size = 0x7f0b0416;
    public static final int grouping = 0x7f0b0417;
    public static final int groups = 0x7f0b0418;
    /**
     * Java names are case-sensitive, so "guideLine" (0x7f0b0419) and "guideline" (0x7f0b041a) are
     * separate constants one apart. 'L' sorting below 'l' sets their order.
     */
    public static final int guideLine = 0x7f0b0419;
    public static final int guideline = 0x7f0b041a;
    public static final int guidelineBottom = 0x7f0b041b;
    public static final int guidelineEnd = 0x7f0b041c;
    public static final int handle = 0x7f0b041d;
    public static final int hardware = 0x7f0b041e;
    public static final int header = 0x7f0b041f;
    public static final int header_title = 0x7f0b0420;
    public static final int height_bias = 0x7f0b0421;
    public static final int help_us_translate = 0x7f0b0422;
    public static final int hex_val = 0x7f0b0423;
    public static final int hibernate = 0x7f0b0424;
    public static final int hidden_file_notes_ll = 0x7f0b0425;
    public static final int hidden_security_tv1 = 0x7f0b0426;
    public static final int hidden_security_tv2 = 0x7f0b0427;
    public static final int hidden_security_tv3 = 0x7f0b0428;
    public static final int hide_track = 0x7f0b0429;
    public static final int hideable = 0x7f0b042a;
    public static final int history = 0x7f0b042b;
    public static final int history_and_suggestion_ll = 0x7f0b042c;
    public static final int history_date = 0x7f0b042d;
    public static final int history_divider = 0x7f0b042e;
    public static final int history_formula = 0x7f0b042f;
    public static final int history_frame = 0x7f0b0430;
    public static final int history_recycler_view = 0x7f0b0431;
    public static final int history_result = 0x7f0b0432;
    public static final int history_view = 0x7f0b0433;
    /**
     * "homeAsUp" follows "home" as a longer name it prefixes. "honorRequest" follows both, since
     * 'm' is below 'n'.
     */
    public static final int home = 0x7f0b0434;
    public static final int homeAsUp = 0x7f0b0435;
    public static final int honorRequest = 0x7f0b0436;
    public static final int horizontal = 0x7f0b0437;
    public static final int horizontalProgress = 0x7f0b0438;
    public static final int hotmail = 0x7f0b0439;
    public static final int hotseat = 0x7f0b043a;
    public static final int hourlyNestScroll = 0x7f0b043b;
    public static final int hourly_forecast_divider = 0x7f0b043c;
    public static final int hourly_forecast_view = 0x7f0b043d;
    /**
     * The bare "ic" sorts before "ic_lock", which in turn precedes "icon" because '_' is below
     * 'o'.
     */
    public static final int ic = 0x7f0b043e;
    public static final int ic_lock = 0x7f0b043f;
    public static final int ic_notify_iv = 0x7f0b0440;
    public static final int icon = 0x7f0b0441;
    public static final int iconNameTv = 0x7f0b0442;
    public static final int iconView = 0x7f0b0443;
    public static final int icon_frame = 0x7f0b0444;
    public static final int icon_group = 0x7f0b0445;
    public static final int icon_junk = 0x7f0b0446;
    public static final int icon_only = 0x7f0b0447;
    public static final int icon_view = 0x7f0b0448;
    /**
     * The three "id_state_" fields hold consecutive values 0x7f0b0449, 0x7f0b044a and 0x7f0b044b,
     * in the alphabetical order completed, error, loading. Their adjacency comes only from
     * sorting.
     */
    public static final int id_state_completed = 0x7f0b0449;
    public static final int id_state_error = 0x7f0b044a;
    public static final int id_state_loading = 0x7f0b044b;
    public static final int ifRoom = 0x7f0b044c;
    public static final int ignore = 0x7f0b044d;
    public static final int ignoreRequest = 0x7f0b044e;
    public static final int image = 0x7f0b044f;
    public static final int imageView = 0x7f0b0450;
    public static final int image_hand = 0x7f0b0451;
    public static final int image_view = 0x7f0b0452;
    public static final int image_view_crop = 0x7f0b0453;
    public static final int image_view_logo = 0x7f0b0454;
    public static final int image_view_state_aspect_ratio = 0x7f0b0455;
    public static final int image_view_state_rotate = 0x7f0b0456;
    public static final int image_view_state_scale = 0x7f0b0457;
    public static final int img = 0x7f0b0458;
    public static final int img_search_contacts_call = 0x7f0b0459;
    public static final int img_search_contacts_sms = 0x7f0b045a;
    public static final int img_search_recent_apps_item = 0x7f0b045b;
    public static final int immersion_fits_layout_overlap = 0x7f0b045c;
    public static final int immersion_navigation_bar_view = 0x7f0b045d;
    public static final int immersion_status_bar_view = 0x7f0b045e;
    public static final int include_location = 0x7f0b045f;
    public static final int indicate = 0x7f0b0460;
    public static final int indicator = 0x7f0b0461;
    public static final int indicatorView = 0x7f0b0462;
    public static final int indicator_caret = 0x7f0b0463;
    public static final int indicator_dot = 0x7f0b0464;
    public static final int info = 0x7f0b0465;
    public static final int info_target_text = 0x7f0b0466;
    public static final int inline = 0x7f0b0467;
    public static final int inner_circle = 0x7f0b0468;
    /**
     * Names with a digit after a shared stem come before those with an uppercase letter, since '1'
     * and '2' (0x31, 0x32) are below 'C' (0x43). Hence the order is "input1", "input2", then
     * "inputCloseButton".
     */
    public static final int input1 = 0x7f0b0469;
    public static final int input2 = 0x7f0b046a;
    public static final int inputCloseButton = 0x7f0b046b;
    public static final int inputDoneButton = 0x7f0b046c;
    public static final int inputLayout = 0x7f0b046d;
    public static final int inset = 0x7f0b046e;
    public static final int inside = 0x7f0b046f;
    public static final int interstitial_control_button = 0x7f0b0470;
    public static final int interstitial_control_view = 0x7f0b0471;
    public static final int invisible = 0x7f0b0472;
    public static final int inward = 0x7f0b0473;
    public static final int italic = 0x7f0b0474;
    /**
     * After "item" come the "itemRecycle" names, and only then "item_large_file_cb", since 'R'
     * (0x52) is below '_' (0x5F).
     */
    public static final int item = 0x7f0b0475;
    public static final int itemRecycleItemFileCbSelected = 0x7f0b0476;
    public static final int itemRecycleItemFileTvLastTime = 0x7f0b0477;
    public static final int itemRecycleItemFileTvName = 0x7f0b0478;
    public static final int itemRecycleItemFileType = 0x7f0b0479;
    public static final int itemRecycleItemFileVBottom = 0x7f0b047a;
    public static final int itemRecycleItemImageCbSelected = 0x7f0b047b;
    public static final int itemRecycleItemImageIvPlay = 0x7f0b047c;
    public static final int itemRecycleItemImageIvPreview = 0x7f0b047d;
    public static final int itemRecycleItemImageTvLastTime = 0x7f0b047e;
    public static final int itemRecycleItemImageTvName = 0x7f0b047f;
    public static final int itemRecycleItemImageVBottom = 0x7f0b0480;
    public static final int itemRecycleItemNoteCbSelected = 0x7f0b0481;
    public static final int itemRecycleItemNoteTvContent = 0x7f0b0482;
    public static final int itemRecycleItemNoteTvLastTime = 0x7f0b0483;
    public static final int itemRecycleItemNoteTvTitle = 0x7f0b0484;
    public static final int itemRecycleItemNoteVBottom = 0x7f0b0485;
    public static final int item_large_file_cb = 0x7f0b0486;
    public static final int item_large_file_icon = 0x7f0b0487;
    public static final int item_large_file_name = 0x7f0b0488;
    public static final int item_large_file_option_name = 0x7f0b0489;
    public static final int item_large_file_select_iv = 0x7f0b048a;
    public static final int item_large_file_size = 0x7f0b048b;
    public static final int item_large_file_video_ic = 0x7f0b048c;
    public static final int item_option = 0x7f0b048d;
    public static final int item_root = 0x7f0b048e;
    public static final int item_touch_helper_previous_elevation = 0x7f0b048f;
    /**
     * "items_container" follows every "item_" name because '_' (0x5F) is below 's' (0x73).
     */
    public static final int items_container = 0x7f0b0490;
    /**
     * The bare "iv" at 0x7f0b0491 opens a run of 144 names sharing that stem. The 105 names
     * continuing with an uppercase letter all come before the 38 continuing with '_'.
     */
    public static final int iv = 0x7f0b0491;
    public static final int ivADChoice = 0x7f0b0492;
    public static final int ivADLogo = 0x7f0b0493;
    public static final int ivADTag = 0x7f0b0494;
    public static final int ivADThumbnail = 0x7f0b0495;
    public static final int ivAccessUsage = 0x7f0b0496;
    /**
     * "ivAdThumbnail" (0x7f0b0497) and "ivADThumbnail" (0x7f0b0495) differ only in the case of one
     * letter and are distinct constants. "ivAccessUsage" (0x7f0b0496) falls between them because
     * 'c' (0x63) sorts above 'D' (0x44) and below 'd' (0x64).
     */
    public static final int ivAdThumbnail = 0x7f0b0497;
    public static final int ivAdd = 0x7f0b0498;
    public static final int ivAlert = 0x7f0b0499;
    public static final int ivApp1 = 0x7f0b049a;
    public static final int ivApp2 = 0x7f0b049b;
    public static final int ivApp3 = 0x7f0b049c;
    public static final int ivApp4 = 0x7f0b049d;
    public static final int ivAppElse = 0x7f0b049e;
    public static final int ivAppIcon = 0x7f0b049f;
    public static final int ivArrowQuestionNew = 0x7f0b04a0;
    public static final int ivArrowRight = 0x7f0b04a1;
    public static final int ivBack = 0x7f0b04a2;
    public static final int ivBackupFlag = 0x7f0b04a3;
    public static final int ivBottom = 0x7f0b04a4;
    public static final int ivCamera = 0x7f0b04a5;
    public static final int ivChecked = 0x7f0b04a6;
    public static final int ivClear = 0x7f0b04a7;
    public static final int ivClose = 0x7f0b04a8;
    public static final int ivCloseGuide = 0x7f0b04a9;
    public static final int ivCover = 0x7f0b04aa;
    public static final int ivDelete = 0x7f0b04ab;
    public static final int ivDetail = 0x7f0b04ac;
    public static final int ivEdit = 0x7f0b04ad;
    public static final int ivEmptyImg = 0x7f0b04ae;
    public static final int ivFace = 0x7f0b04af;
    public static final int ivFifthStar = 0x7f0b04b0;
    /**
     * The plain "ivFilePic" at 0x7f0b04b1 is followed by four numbered variants, so for suffix k
     * from 1 to 4 the value is 0x7f0b04b1 plus k. The same pattern holds for "ivPreview" and its
     * four suffixes, which span 0x7f0b04d6 to 0x7f0b04da.
     */
    public static final int ivFilePic = 0x7f0b04b1;
    public static final int ivFilePic_1 = 0x7f0b04b2;
    public static final int ivFilePic_2 = 0x7f0b04b3;
    public static final int ivFilePic_3 = 0x7f0b04b4;
    public static final int ivFilePic_4 = 0x7f0b04b5;
    public static final int ivFingerprint = 0x7f0b04b6;
    public static final int ivFingerprintOff = 0x7f0b04b7;
    public static final int ivFingerprintVerify = 0x7f0b04b8;
    public static final int ivFirstStar = 0x7f0b04b9;
    public static final int ivFloatClose = 0x7f0b04ba;
    public static final int ivFourthStar = 0x7f0b04bb;
    public static final int ivGallerySortSelected = 0x7f0b04bc;
    public static final int ivGameBanner = 0x7f0b04bd;
    public static final int ivGrantPermissionPic = 0x7f0b04be;
    public static final int ivHand = 0x7f0b04bf;
    public static final int ivHead = 0x7f0b04c0;
    public static final int ivHelp = 0x7f0b04c1;
    public static final int ivHowToUnhide_1 = 0x7f0b04c2;
    public static final int ivHowToUnhide_2 = 0x7f0b04c3;
    public static final int ivIcon = 0x7f0b04c4;
    public static final int ivInvite = 0x7f0b04c5;
    public static final int ivLeft = 0x7f0b04c6;
    public static final int ivLoading = 0x7f0b04c7;
    public static final int ivLock = 0x7f0b04c8;
    public static final int ivLogin = 0x7f0b04c9;
    public static final int ivLottieOuterRotate = 0x7f0b04ca;
    public static final int ivNew = 0x7f0b04cb;
    public static final int ivNewsBg = 0x7f0b04cc;
    public static final int ivNewsThumbnail = 0x7f0b04cd;
    public static final int ivNoAd = 0x7f0b04ce;
    public static final int ivNotifyBox = 0x7f0b04cf;
    public static final int ivOption1 = 0x7f0b04d0;
    public static final int ivOption2 = 0x7f0b04d1;
    public static final int ivOption3 = 0x7f0b04d2;
    public static final int ivOption4 = 0x7f0b04d3;
    public static final int ivOwnerHead = 0x7f0b04d4;
    public static final int ivPermission = 0x7f0b04d5;
    public static final int ivPreview = 0x7f0b04d6;
    public static final int ivPreview_1 = 0x7f0b04d7;
    public static final int ivPreview_2 = 0x7f0b04d8;
    public static final int ivPreview_3 = 0x7f0b04d9;
    public static final int ivPreview_4 = 0x7f0b04da;
    public static final int ivQrCode = 0x7f0b04db;
    public static final int ivRateUs = 0x7f0b04dc;
    public static final int ivReceiverHead = 0x7f0b04dd;
    public static final int ivRefresh = 0x7f0b04de;
    public static final int ivRestoreIcon = 0x7f0b04df;
    public static final int ivRight = 0x7f0b04e0;
    public static final int ivScanMode = 0x7f0b04e1;
    public static final int ivSearch = 0x7f0b04e2;
    public static final int ivSearchRight = 0x7f0b04e3;
    public static final int ivSecondStar = 0x7f0b04e4;
    public static final int ivSetting = 0x7f0b04e5;
    public static final int ivSortMode = 0x7f0b04e6;
    public static final int ivStarEnd = 0x7f0b04e7;
    public static final int ivState = 0x7f0b04e8;
    public static final int ivStateBg = 0x7f0b04e9;
    public static final int ivThreeStar = 0x7f0b04ea;
    public static final int ivThumbnail = 0x7f0b04eb;
    public static final int ivTip = 0x7f0b04ec;
    public static final int ivTitle = 0x7f0b04ed;
    public static final int ivToast = 0x7f0b04ee;
    public static final int ivTop = 0x7f0b04ef;
    public static final int ivTowardHead = 0x7f0b04f0;
    public static final int ivTransferSuccess = 0x7f0b04f1;
    public static final int ivUserHead = 0x7f0b04f2;
    public static final int ivVideoNews = 0x7f0b04f3;
    public static final int ivWarning = 0x7f0b04f4;
    /**
     * The digit suffix makes "ivWarning2" sort directly after "ivWarning", at 0x7f0b04f5 against
     * 0x7f0b04f4.
     */
    public static final int ivWarning2 = 0x7f0b04f5;
    public static final int ivWeather = 0x7f0b04f6;
    public static final int ivWeatherBgSimple = 0x7f0b04f7;
    public static final int ivWeatherLarge = 0x7f0b04f8;
    public static final int ivWeatherLargeBg = 0x7f0b04f9;
    public static final int ivWrong = 0x7f0b04fa;
    /**
     * The switch from camel-case to underscore names happens here. "ivWrong" at 0x7f0b04fa is the
     * last uppercase continuation, since 'W' (0x57) is below '_' (0x5F), and "iv_ad_choice" takes
     * the next value, 0x7f0b04fb.
     */
    public static final int iv_ad_choice = 0x7f0b04fb;
    public static final int iv_ad_close = 0x7f0b04fc;
    public static final int iv_ad_image = 0x7f0b04fd;
    public static final int iv_ad_label = 0x7f0b04fe;
    public static final int iv_ad_logo = 0x7f0b04ff;
    /**
     * Another carry of the lower half: "iv_ad_logo" holds 0x7f0b04ff and "iv_alert" holds
     * 0x7f0b0500, with 'd' below 'l' deciding their order.
     */
    public static final int iv_alert = 0x7f0b0500;
    public static final int iv_arrow = 0x7f0b0501;
    public static final int iv_cell_data_state = 0x7f0b0502;
    public static final int iv_clean = 0x7f0b0503;
    public static final int iv_close = 0x7f0b0504;
    public static final int iv_data_activity = 0x7f0b0505;
    public static final int iv_data_state = 0x7f0b0506;
    public static final int iv_delete = 0x7f0b0507;
    public static final int iv_icon = 0x7f0b0508;
    public static final int iv_img = 0x7f0b0509;
    public static final int iv_important_notes = 0x7f0b050a;
    public static final int iv_moon_full = 0x7f0b050b;
    public static final int iv_moon_new = 0x7f0b050c;
    public static final int iv_moon_today = 0x7f0b050d;
    public static final int iv_notify_content_tv = 0x7f0b050e;
    public static final int iv_overflow = 0x7f0b050f;
    public static final int iv_rain = 0x7f0b0510;
    public static final int iv_rain_probability_daily = 0x7f0b0511;
    public static final int iv_rain_probability_hourly = 0x7f0b0512;
    public static final int iv_roaming = 0x7f0b0513;
    public static final int iv_search = 0x7f0b0514;
    public static final int iv_setting = 0x7f0b0515;
    public static final int iv_show_more = 0x7f0b0516;
    public static final int iv_sim_state = 0x7f0b0517;
    public static final int iv_snap_window = 0x7f0b0518;
    public static final int iv_state = 0x7f0b0519;
    public static final int iv_temp = 0x7f0b051a;
    /**
     * A name sorts before every longer name it prefixes, so "iv_temp" (0x7f0b051a) precedes
     * "iv_temperature_high" and "iv_temperature_low". That pair is ordered by 'h' before 'l'.
     */
    public static final int iv_temperature_high = 0x7f0b051b;
    public static final int iv_temperature_low = 0x7f0b051c;
    public static final int iv_unit_settings = 0x7f0b051d;
    public static final int iv_weather = 0x7f0b051e;
    public static final int iv_web_icon = 0x7f0b051f;
    public static final int iv_wifi_enabled = 0x7f0b0520;
    public static final int jumpToEnd = 0x7f0b0521;
    public static final int jumpToStart = 0x7f0b0522;
    /**
     * "lLayout_content" begins the 'l' names, since its uppercase second letter 'L' (0x4C) is
     * below the 'a' (0x61) that every other 'l' name here has in that place.
     */
    public static final int lLayout_content = 0x7f0b0523;
    public static final int label = 0x7f0b0524;
    public static final int labelGroup = 0x7f0b0525;
    /**
     * "labeled" follows "labelGroup" because 'G' (0x47) is below 'e' (0x65).
     */
    public static final int labeled = 0x7f0b0526;
    public static final int large = 0x7f0b0527;
    public static final int largeLabel = 0x7f0b0528;
    public static final int launcher = 0x7f0b0529;
    public static final int layer_list = 0x7f0b052a;
    public static final int layout = 0x7f0b052b;
    /**
     * The digit in "layout4Dot" places it before "layoutAddToHome" and the other "layout" names
     * that continue with uppercase letters, as '4' (0x34) is below 'A' (0x41).
     */
    public static final int layout4Dot = 0x7f0b052c;
    public static final int layoutAddToHome = 0x7f0b052d;
    public static final int layoutAppUninstaller = 0x7f0b052e;
    public static final int layoutBackupBanner = 0x7f0b052f;
    public static final int layoutBannerBg = 0x7f0b0530;
    public static final int layoutBottom = 0x7f0b0531;
    public static final int layoutBottomSheet = 0x7f0b0532;
    /**
     * This is the end of the range. The lower half 0x0533 is 1331 in decimal, and 1331 minus the
     * first field's 891 is 440, so the table spans 441 consecutive values, one per field.
     * Inserting a field anywhere but the end keeps this contiguity only if every later value is
     * shifted up by one.
     */
    public static final int layoutBtn = 0x7f0b0533;
}
