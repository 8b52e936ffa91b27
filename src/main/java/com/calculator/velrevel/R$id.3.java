/*
 * Declares named integer constants that can be passed wherever Android expects a view or layout
 * id, for example to findViewById or in a comparison with a clicked view's getId(). The class
 * holds no state and no methods, and every member is a public static final int, so callers read a
 * field directly and the compiler copies its value into their code. The names run in
 * character-code order and the values climb by exactly one from 0x7f0b0534 at the first field to
 * 0x7f0b06ea at the last. That gives 439 fields, and no two of them share a value.
 */
package com.calculator.velrevel;

// Integer view and layout identifiers.
public final class R$id {

  /**
   * Like every field below, this is a compile-time constant, so it is inlined into each class that
   * reads it. Renumbering it here does not reach callers that were already compiled until they are
   * rebuilt as well.
   */
  public static final int layoutChangePassword = 0x7f0b0534;

  public static final int layoutCheckbox = 0x7f0b0535;

  /**
   * layoutContent (0x7f0b0536) sits two above layoutChangePassword (0x7f0b0534) because
   * layoutCheckbox takes 0x7f0b0535 between them. Inserting or removing a field without
   * renumbering the ones after it would break the one-step run the class keeps.
   */
  public static final int layoutContent = 0x7f0b0536;

  public static final int layoutCreateFolder = 0x7f0b0537;

  public static final int layoutDelayLock = 0x7f0b0538;

  public static final int layoutEnableAppLock = 0x7f0b0539;

  public static final int layoutFilesSelected = 0x7f0b053a;

  public static final int layoutFloatingWindow = 0x7f0b053b;

  public static final int layoutGrid = 0x7f0b053c;

  public static final int layoutHideTrack = 0x7f0b053d;

  public static final int layoutLargeFileCleaner = 0x7f0b053e;

  /**
   * layoutLinear (0x7f0b053f) follows layoutLargeFileCleaner (0x7f0b053e). After the shared prefix
   * layoutL, 'a' (0x61) is below 'i' (0x69), so spelling alone decides the value.
   */
  public static final int layoutLinear = 0x7f0b053f;

  public static final int layoutLockOption = 0x7f0b0540;

  public static final int layoutNewSpace = 0x7f0b0541;

  public static final int layoutPattern = 0x7f0b0542;

  public static final int layoutPermission = 0x7f0b0543;

  public static final int layoutPics = 0x7f0b0544;

  public static final int layoutPinCode = 0x7f0b0545;

  public static final int layoutProgress = 0x7f0b0546;

  public static final int layoutSearchEmpty = 0x7f0b0547;

  public static final int layoutSearchFiles = 0x7f0b0548;

  public static final int layoutSearchGroup = 0x7f0b0549;

  public static final int layoutSelect = 0x7f0b054a;

  public static final int layoutSelectModeBottom = 0x7f0b054b;

  public static final int layoutSelectModeTop = 0x7f0b054c;

  public static final int layoutTempRange = 0x7f0b054d;

  public static final int layoutTitle = 0x7f0b054e;

  public static final int layoutTitleGroup = 0x7f0b054f;

  public static final int layoutTitleSearch = 0x7f0b0550;

  public static final int layoutVibration = 0x7f0b0551;

  public static final int layoutWeather = 0x7f0b0552;

  public static final int layoutWeatherContainer = 0x7f0b0553;

  public static final int layoutWeatherNews = 0x7f0b0554;

  /**
   * layout_aspect_ratio (0x7f0b0555) comes right after layoutWeatherNews (0x7f0b0554). The
   * underscore (0x5F) sorts after every uppercase letter, including 'W' (0x57), so all the
   * camel-case layout names hold lower values than the underscored ones.
   */
  public static final int layout_aspect_ratio = 0x7f0b0555;

  public static final int layout_cloud_cover = 0x7f0b0556;

  public static final int layout_desc_bg = 0x7f0b0557;

  public static final int layout_desc_end = 0x7f0b0558;

  public static final int layout_desc_start = 0x7f0b0559;

  public static final int layout_dew_point = 0x7f0b055a;

  public static final int layout_favicon_engine = 0x7f0b055b;

  public static final int layout_humidity = 0x7f0b055c;

  public static final int layout_location = 0x7f0b055d;

  public static final int layout_notify_permission = 0x7f0b055e;

  public static final int layout_precipitation = 0x7f0b055f;

  public static final int layout_pressure = 0x7f0b0560;

  public static final int layout_realtime = 0x7f0b0561;

  public static final int layout_rotate_wheel = 0x7f0b0562;

  public static final int layout_scale_wheel = 0x7f0b0563;

  public static final int layout_uv = 0x7f0b0564;

  public static final int layout_visibility = 0x7f0b0565;

  public static final int layout_wind = 0x7f0b0566;

  public static final int learn_more_button = 0x7f0b0567;

  /**
   * left opens a run of four names sharing that prefix. 'D' (0x44) and 'T' (0x54) sort below '_'
   * (0x5F), so leftDragHandle and leftToRight land at 0x7f0b0569 and 0x7f0b056a, and left_ only
   * reaches 0x7f0b056b, three above left.
   */
  public static final int left = 0x7f0b0568;

  public static final int leftDragHandle = 0x7f0b0569;

  public static final int leftToRight = 0x7f0b056a;

  /**
   * left_ differs from left only by a trailing underscore, yet it is a separate field with its own
   * value, 0x7f0b056b against 0x7f0b0568. A comparison against one therefore never matches the
   * other.
   */
  public static final int left_ = 0x7f0b056b;

  public static final int left_bar = 0x7f0b056c;

  public static final int left_dot = 0x7f0b056d;

  public static final int left_to_right = 0x7f0b056e;

  public static final int letter = 0x7f0b056f;

  public static final int level_container = 0x7f0b0570;

  public static final int level_list = 0x7f0b0571;

  public static final int light = 0x7f0b0572;

  /**
   * line is followed directly by line1 through line5 because the digits (0x31 to 0x35) sort below
   * every letter and the underscore. The numbered ids run from 0x7f0b0574 to 0x7f0b0578, and
   * lineDivider continues at 0x7f0b0579.
   */
  public static final int line = 0x7f0b0573;

  public static final int line1 = 0x7f0b0574;

  public static final int line2 = 0x7f0b0575;

  public static final int line3 = 0x7f0b0576;

  public static final int line4 = 0x7f0b0577;

  public static final int line5 = 0x7f0b0578;

  public static final int lineDivider = 0x7f0b0579;

  public static final int lineLeft = 0x7f0b057a;

  public static final int lineRight = 0x7f0b057b;

  public static final int lineSuggestion = 0x7f0b057c;

  public static final int lineView = 0x7f0b057d;

  /**
   * The line_ names start at 0x7f0b057e, after every camel-case line name, the last of which is
   * lineView at 0x7f0b057d. They run through line_sun at 0x7f0b0586.
   */
  public static final int line_ad = 0x7f0b057e;

  public static final int line_aqi = 0x7f0b057f;

  public static final int line_current = 0x7f0b0580;

  public static final int line_current_hourly = 0x7f0b0581;

  public static final int line_daily = 0x7f0b0582;

  public static final int line_detail = 0x7f0b0583;

  public static final int line_hourly = 0x7f0b0584;

  public static final int line_precipitation = 0x7f0b0585;

  public static final int line_sun = 0x7f0b0586;

  /**
   * linear and linearLayout have distinct values, 0x7f0b0587 and 0x7f0b0588. Because each is a
   * constant expression, a switch on a view id can list both as case labels; two equal values
   * there would fail to compile.
   */
  public static final int linear = 0x7f0b0587;

  public static final int linearLayout = 0x7f0b0588;

  public static final int link = 0x7f0b0589;

  public static final int listMode = 0x7f0b058a;

  public static final int listView = 0x7f0b058b;

  public static final int list_item = 0x7f0b058c;

  public static final int list_item_genre_arrow = 0x7f0b058d;

  /**
   * Names made of ll plus a capital letter, llApps through llThankFeedback, occupy 0x7f0b058e to
   * 0x7f0b05a0. The ll_ names follow from 0x7f0b05a1, again because uppercase letters sort below
   * the underscore.
   */
  public static final int llApps = 0x7f0b058e;

  public static final int llBottom = 0x7f0b058f;

  public static final int llContainer = 0x7f0b0590;

  public static final int llContent = 0x7f0b0591;

  public static final int llEditBarParent = 0x7f0b0592;

  public static final int llFingerprint = 0x7f0b0593;

  public static final int llHideNotification = 0x7f0b0594;

  public static final int llHideRecentTask = 0x7f0b0595;

  public static final int llOption1 = 0x7f0b0596;

  public static final int llOption2 = 0x7f0b0597;

  public static final int llOption3 = 0x7f0b0598;

  public static final int llOption4 = 0x7f0b0599;

  public static final int llOptionMenuGradient = 0x7f0b059a;

  public static final int llOptionMenuParent = 0x7f0b059b;

  public static final int llOptions = 0x7f0b059c;

  public static final int llRecycleMenuParent = 0x7f0b059d;

  public static final int llRestore = 0x7f0b059e;

  public static final int llRestoreLauncher = 0x7f0b059f;

  public static final int llThankFeedback = 0x7f0b05a0;

  public static final int ll_alert = 0x7f0b05a1;

  public static final int ll_calculator = 0x7f0b05a2;

  public static final int ll_container_swipe_down = 0x7f0b05a3;

  public static final int ll_container_swipe_up = 0x7f0b05a4;

  public static final int ll_details = 0x7f0b05a5;

  public static final int ll_dialog_layout = 0x7f0b05a6;

  public static final int ll_overflow_container = 0x7f0b05a7;

  public static final int ll_privacy_btn = 0x7f0b05a8;

  public static final int ll_search = 0x7f0b05a9;

  public static final int ll_simple_info = 0x7f0b05aa;

  public static final int ll_temperature_range = 0x7f0b05ab;

  public static final int ll_title = 0x7f0b05ac;

  /**
   * loadPointView (0x7f0b05ad) comes right after ll_title (0x7f0b05ac). At the second character
   * 'l' (0x6C) is below 'o' (0x6F), so every ll name precedes every lo name.
   */
  public static final int loadPointView = 0x7f0b05ad;

  public static final int load_more_label_tv = 0x7f0b05ae;

  public static final int load_more_progress_bar = 0x7f0b05af;

  public static final int loader = 0x7f0b05b0;

  public static final int loadingIv = 0x7f0b05b1;

  public static final int loadingView = 0x7f0b05b2;

  public static final int loading_view = 0x7f0b05b3;

  public static final int long_short_cuts = 0x7f0b05b4;

  public static final int lostFileCheckBox = 0x7f0b05b5;

  public static final int lostFileCl = 0x7f0b05b6;

  public static final int lottieAnimView = 0x7f0b05b7;

  public static final int lottieFastBackward = 0x7f0b05b8;

  public static final int lottieFastForward = 0x7f0b05b9;

  public static final int lottieView = 0x7f0b05ba;

  public static final int lottie_layer_name = 0x7f0b05bb;

  public static final int lowCountTips = 0x7f0b05bc;

  public static final int lparen = 0x7f0b05bd;

  public static final int lparenBg = 0x7f0b05be;

  public static final int lr = 0x7f0b05bf;

  public static final int ltr = 0x7f0b05c0;

  public static final int lv = 0x7f0b05c1;

  /**
   * The mAppSorting names form one contiguous block of fourteen fields, from 0x7f0b05c2 to
   * 0x7f0b05cf. mAppSortingAfterAppRb opens it ahead of mAppSortingAlphaRb because 'f' sorts
   * before 'l', and mAppSortingAlphaRb precedes mAppSortingAppsRg because 'l' sorts before 'p'.
   */
  public static final int mAppSortingAfterAppRb = 0x7f0b05c2;

  public static final int mAppSortingAlphaRb = 0x7f0b05c3;

  public static final int mAppSortingAppsRg = 0x7f0b05c4;

  public static final int mAppSortingBeforeAppRb = 0x7f0b05c5;

  public static final int mAppSortingCustomLayout = 0x7f0b05c6;

  public static final int mAppSortingCustomRb = 0x7f0b05c7;

  public static final int mAppSortingEditTv = 0x7f0b05c8;

  public static final int mAppSortingFirstInstalledRb = 0x7f0b05c9;

  public static final int mAppSortingFoldersRg = 0x7f0b05ca;

  public static final int mAppSortingLabelApp = 0x7f0b05cb;

  public static final int mAppSortingLabelFolder = 0x7f0b05cc;

  public static final int mAppSortingLastInstalledRb = 0x7f0b05cd;

  public static final int mAppSortingMostlyUsedRb = 0x7f0b05ce;

  public static final int mAppSortingNoneRb = 0x7f0b05cf;

  public static final int mDrawerSortRv = 0x7f0b05d0;

  public static final int mDrawerStyleTitle = 0x7f0b05d1;

  public static final int mFlowBannerCtaTv = 0x7f0b05d2;

  public static final int mFlowBannerDescTv = 0x7f0b05d3;

  public static final int mFlowBannerIconIv = 0x7f0b05d4;

  public static final int mFlowBannerMainIv = 0x7f0b05d5;

  public static final int mFlowBannerTitleTv = 0x7f0b05d6;

  public static final int mFlowInterstitialAdBigImgIv = 0x7f0b05d7;

  public static final int mFlowInterstitialAdCloseIv = 0x7f0b05d8;

  public static final int mFlowInterstitialAdCtaTv = 0x7f0b05d9;

  public static final int mFlowInterstitialAdDescTv = 0x7f0b05da;

  public static final int mFlowInterstitialAdIconIv = 0x7f0b05db;

  public static final int mFlowInterstitialAdTitleTv = 0x7f0b05dc;

  public static final int mFlowInterstitialBgIv = 0x7f0b05dd;

  public static final int mHistoryClearIv = 0x7f0b05de;

  public static final int mHistoryGroupName = 0x7f0b05df;

  public static final int mInitHomeLayoutColumnLabel = 0x7f0b05e0;

  public static final int mInitHomeLayoutColumnSb = 0x7f0b05e1;

  public static final int mInitHomeLayoutColumnTv = 0x7f0b05e2;

  /**
   * mInitHomeLayoutGird falls between mInitHomeLayoutColumnTv and mInitHomeLayoutRowsLabel purely
   * by its spelling as written, since 'G' lies between 'C' and 'R'. Its value, 0x7f0b05e3, follows
   * from that exact name.
   */
  public static final int mInitHomeLayoutGird = 0x7f0b05e3;

  public static final int mInitHomeLayoutRowsLabel = 0x7f0b05e4;

  public static final int mInitHomeLayoutRowsSb = 0x7f0b05e5;

  public static final int mInitHomeLayoutRowsTv = 0x7f0b05e6;

  public static final int mInitHomeTransAnimIv = 0x7f0b05e7;

  public static final int mInitHomeTransDocker = 0x7f0b05e8;

  public static final int mInitHomeTransGirdFirst = 0x7f0b05e9;

  public static final int mInitHomeTransGirdSecond = 0x7f0b05ea;

  public static final int mInitHomeTransLockIv = 0x7f0b05eb;

  public static final int mInitHomeTransNameTv = 0x7f0b05ec;

  public static final int mInitHomeTransRv = 0x7f0b05ed;

  public static final int mInitNextTv = 0x7f0b05ee;

  public static final int mInitPreviousTv = 0x7f0b05ef;

  public static final int mInitSkipTv = 0x7f0b05f0;

  public static final int mSearchAppFragmentAppListRv = 0x7f0b05f1;

  public static final int mSearchAppView = 0x7f0b05f2;

  public static final int mSearchContactView = 0x7f0b05f3;

  public static final int mSearchHistoryView = 0x7f0b05f4;

  /**
   * magiImageView (0x7f0b05f5) sits above every name made of m plus an uppercase letter, from
   * mAppSortingAfterAppRb to mSearchHistoryView (0x7f0b05f4). This is because lowercase 'a' (0x61)
   * outranks any uppercase letter at the second position.
   */
  public static final int magiImageView = 0x7f0b05f5;

  public static final int main_container = 0x7f0b05f6;

  public static final int main_content = 0x7f0b05f7;

  public static final int marker = 0x7f0b05f8;

  public static final int masked = 0x7f0b05f9;

  /**
   * The material_ ids are nineteen consecutive values from 0x7f0b05fa to 0x7f0b060c. The prefix
   * does not change the numbering, which continues one step at a time from masked at 0x7f0b05f9.
   */
  public static final int material_clock_display = 0x7f0b05fa;

  public static final int material_clock_face = 0x7f0b05fb;

  public static final int material_clock_hand = 0x7f0b05fc;

  public static final int material_clock_period_am_button = 0x7f0b05fd;

  public static final int material_clock_period_pm_button = 0x7f0b05fe;

  public static final int material_clock_period_toggle = 0x7f0b05ff;

  public static final int material_hour_text_input = 0x7f0b0600;

  public static final int material_hour_tv = 0x7f0b0601;

  public static final int material_label = 0x7f0b0602;

  public static final int material_minute_text_input = 0x7f0b0603;

  public static final int material_minute_tv = 0x7f0b0604;

  public static final int material_textinput_timepicker = 0x7f0b0605;

  public static final int material_timepicker_cancel_button = 0x7f0b0606;

  public static final int material_timepicker_container = 0x7f0b0607;

  public static final int material_timepicker_edit_text = 0x7f0b0608;

  public static final int material_timepicker_mode_button = 0x7f0b0609;

  public static final int material_timepicker_ok_button = 0x7f0b060a;

  public static final int material_timepicker_view = 0x7f0b060b;

  public static final int material_value_index = 0x7f0b060c;

  public static final int mediaContainer = 0x7f0b060d;

  public static final int mediaOptionMenuBg = 0x7f0b060e;

  public static final int mediaRv = 0x7f0b060f;

  public static final int mediaRvGrid = 0x7f0b0610;

  public static final int mediaRvList = 0x7f0b0611;

  public static final int media_actions = 0x7f0b0612;

  public static final int media_controller_compat_view_tag = 0x7f0b0613;

  public static final int mediasRv = 0x7f0b0614;

  /**
   * memory_add, memory_recall, memory_store and memory_subtract take 0x7f0b0615 to 0x7f0b0618 in
   * alphabetical order. The gaps only reflect that spacing: memory_subtract minus memory_add is 3
   * because two names sort between them.
   */
  public static final int memory_add = 0x7f0b0615;

  public static final int memory_recall = 0x7f0b0616;

  public static final int memory_store = 0x7f0b0617;

  public static final int memory_subtract = 0x7f0b0618;

  public static final int menuMoveToAlbum = 0x7f0b0619;

  public static final int menuRename = 0x7f0b061a;

  public static final int menuSetWallpaper = 0x7f0b061b;

  public static final int menuView = 0x7f0b061c;

  public static final int menu_add_to_shortcut = 0x7f0b061d;

  public static final int menu_bookmarks = 0x7f0b061e;

  public static final int menu_button = 0x7f0b061f;

  public static final int menu_copy = 0x7f0b0620;

  public static final int menu_crop = 0x7f0b0621;

  public static final int menu_history = 0x7f0b0622;

  public static final int menu_loader = 0x7f0b0623;

  public static final int menu_mask = 0x7f0b0624;

  public static final int menu_paste = 0x7f0b0625;

  public static final int message = 0x7f0b0626;

  public static final int message_textview = 0x7f0b0627;

  public static final int messenger_send_button = 0x7f0b0628;

  public static final int middle = 0x7f0b0629;

  public static final int mini = 0x7f0b062a;

  public static final int mixAll = 0x7f0b062b;

  public static final int mode = 0x7f0b062c;

  public static final int model_settings = 0x7f0b062d;

  public static final int month_grid = 0x7f0b062e;

  public static final int month_navigation_bar = 0x7f0b062f;

  public static final int month_navigation_fragment_toggle = 0x7f0b0630;

  public static final int month_navigation_next = 0x7f0b0631;

  public static final int month_navigation_previous = 0x7f0b0632;

  public static final int month_title = 0x7f0b0633;

  public static final int moon_divider = 0x7f0b0634;

  public static final int moon_info_view = 0x7f0b0635;

  public static final int more = 0x7f0b0636;

  public static final int motion_base = 0x7f0b0637;

  public static final int mrec_ad_view_container = 0x7f0b0638;

  public static final int mrec_control_button = 0x7f0b0639;

  public static final int mrec_control_view = 0x7f0b063a;

  public static final int msg1Tv = 0x7f0b063b;

  public static final int msg2Tv = 0x7f0b063c;

  /**
   * The mtrl_ block spans 0x7f0b063d to 0x7f0b0653. It comes after msg2Tv (0x7f0b063c) since 's'
   * (0x73) is below 't' (0x74) at the second character.
   */
  public static final int mtrl_anchor_parent = 0x7f0b063d;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0b063e;

  public static final int mtrl_calendar_days_of_week = 0x7f0b063f;

  public static final int mtrl_calendar_frame = 0x7f0b0640;

  public static final int mtrl_calendar_main_pane = 0x7f0b0641;

  public static final int mtrl_calendar_months = 0x7f0b0642;

  public static final int mtrl_calendar_selection_frame = 0x7f0b0643;

  public static final int mtrl_calendar_text_input_frame = 0x7f0b0644;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0b0645;

  public static final int mtrl_card_checked_layer_id = 0x7f0b0646;

  public static final int mtrl_child_content_container = 0x7f0b0647;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0b0648;

  public static final int mtrl_motion_snapshot_view = 0x7f0b0649;

  public static final int mtrl_picker_fullscreen = 0x7f0b064a;

  public static final int mtrl_picker_header = 0x7f0b064b;

  public static final int mtrl_picker_header_selection_text = 0x7f0b064c;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0b064d;

  public static final int mtrl_picker_header_toggle = 0x7f0b064e;

  public static final int mtrl_picker_text_input_date = 0x7f0b064f;

  public static final int mtrl_picker_text_input_range_end = 0x7f0b0650;

  public static final int mtrl_picker_text_input_range_start = 0x7f0b0651;

  public static final int mtrl_picker_title_text = 0x7f0b0652;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0b0653;

  /**
   * mulBg, multiply and music take 0x7f0b0654 to 0x7f0b0656. mulBg comes first because uppercase
   * 'B' (0x42) sorts below lowercase 't' (0x74) after the shared prefix mul.
   */
  public static final int mulBg = 0x7f0b0654;

  public static final int multiply = 0x7f0b0655;

  public static final int music = 0x7f0b0656;

  public static final int name = 0x7f0b0657;

  public static final int nameTv = 0x7f0b0658;

  public static final int native_ad_view_container = 0x7f0b0659;

  public static final int native_control_button = 0x7f0b065a;

  public static final int native_control_view = 0x7f0b065b;

  public static final int nav_bar_bg = 0x7f0b065c;

  public static final int navigationView = 0x7f0b065d;

  public static final int navigation_header_container = 0x7f0b065e;

  public static final int negativeButton = 0x7f0b065f;

  public static final int nested_scroll_view = 0x7f0b0660;

  public static final int network_error_view = 0x7f0b0661;

  /**
   * never (0x7f0b0662) and never_display (0x7f0b0663) are adjacent, because a name that is a
   * prefix of a longer one sorts first. The same holds for none (0x7f0b0668) and nonePermission
   * (0x7f0b0669) further down.
   */
  public static final int never = 0x7f0b0662;

  public static final int never_display = 0x7f0b0663;

  public static final int new_color_panel = 0x7f0b0664;

  public static final int news = 0x7f0b0665;

  public static final int noRadio = 0x7f0b0666;

  public static final int noScroll = 0x7f0b0667;

  public static final int none = 0x7f0b0668;

  public static final int nonePermission = 0x7f0b0669;

  public static final int normal = 0x7f0b066a;

  public static final int noteText = 0x7f0b066b;

  public static final int noteView = 0x7f0b066c;

  public static final int notification_background = 0x7f0b066d;

  public static final int notification_main_column = 0x7f0b066e;

  public static final int notification_main_column_container = 0x7f0b066f;

  public static final int notify_action_button = 0x7f0b0670;

  public static final int notify_close_iv = 0x7f0b0671;

  public static final int notify_content_tv = 0x7f0b0672;

  public static final int notify_icon_image_iv = 0x7f0b0673;

  public static final int notify_icon_iv = 0x7f0b0674;

  public static final int notify_permit = 0x7f0b0675;

  public static final int notify_title_tv = 0x7f0b0676;

  public static final int nsHistoryAndSuggestion = 0x7f0b0677;

  public static final int ns_app_container = 0x7f0b0678;

  public static final int number = 0x7f0b0679;

  public static final int off = 0x7f0b067a;

  public static final int ok = 0x7f0b067b;

  public static final int okBtn = 0x7f0b067c;

  public static final int ok_button = 0x7f0b067d;

  public static final int old_color_panel = 0x7f0b067e;

  /**
   * on, onTouch, one and oneKeyButton run from 0x7f0b067f to 0x7f0b0682. onTouch sits before one
   * because 'T' (0x54) is below 'e' (0x65); a case-insensitive sort would reverse that pair.
   */
  public static final int on = 0x7f0b067f;

  public static final int onTouch = 0x7f0b0680;

  public static final int one = 0x7f0b0681;

  public static final int oneKeyButton = 0x7f0b0682;

  /**
   * The nine op_ ids take consecutive values from 0x7f0b0683 (op_add) to 0x7f0b068b (op_sub) in
   * the spelling order add, div, fact, mul, pct, pow, sqr, sqrt, sub. op_sqr comes before op_sqrt
   * because it is a prefix of it.
   */
  public static final int op_add = 0x7f0b0683;

  public static final int op_div = 0x7f0b0684;

  public static final int op_fact = 0x7f0b0685;

  public static final int op_mul = 0x7f0b0686;

  public static final int op_pct = 0x7f0b0687;

  public static final int op_pow = 0x7f0b0688;

  public static final int op_sqr = 0x7f0b0689;

  public static final int op_sqrt = 0x7f0b068a;

  public static final int op_sub = 0x7f0b068b;

  public static final int openWifiView = 0x7f0b068c;

  public static final int open_graph = 0x7f0b068d;

  public static final int operateLottie = 0x7f0b068e;

  public static final int operateProgressTv = 0x7f0b068f;

  public static final int operateTv = 0x7f0b0690;

  public static final int optimized_desc = 0x7f0b0691;

  public static final int optimized_title = 0x7f0b0692;

  public static final int optionMenuBg = 0x7f0b0693;

  public static final int other = 0x7f0b0694;

  public static final int outTouchView = 0x7f0b0695;

  public static final int outer_circle = 0x7f0b0696;

  public static final int outline = 0x7f0b0697;

  public static final int outlookmail = 0x7f0b0698;

  public static final int outward = 0x7f0b0699;

  public static final int oval = 0x7f0b069a;

  public static final int overBackground = 0x7f0b069b;

  public static final int overflow = 0x7f0b069c;

  public static final int packed = 0x7f0b069d;

  public static final int page = 0x7f0b069e;

  public static final int page_indicator = 0x7f0b069f;

  public static final int pangle_banner_root_view = 0x7f0b06a0;

  public static final int parallax = 0x7f0b06a1;

  public static final int parent = 0x7f0b06a2;

  public static final int parentPanel = 0x7f0b06a3;

  public static final int parentRelative = 0x7f0b06a4;

  /**
   * parent, parentPanel and parentRelative hold 0x7f0b06a2 to 0x7f0b06a4. The underscored parent_
   * names begin only at 0x7f0b06a5 with parent_in_calm, the same uppercase-before-underscore rule
   * seen throughout.
   */
  public static final int parent_in_calm = 0x7f0b06a5;

  public static final int parent_loading = 0x7f0b06a6;

  public static final int parent_matrix = 0x7f0b06a7;

  public static final int parent_no_net = 0x7f0b06a8;

  public static final int parent_show_answer = 0x7f0b06a9;

  public static final int partner_links_textview = 0x7f0b06aa;

  public static final int partners_content_view = 0x7f0b06ab;

  public static final int password_toggle = 0x7f0b06ac;

  public static final int path = 0x7f0b06ad;

  public static final int pathRelative = 0x7f0b06ae;

  public static final int pathTv = 0x7f0b06af;

  public static final int patternLockView = 0x7f0b06b0;

  public static final int patternView = 0x7f0b06b1;

  public static final int pb = 0x7f0b06b2;

  /**
   * pbAnswer, pbState and pbWebView (0x7f0b06b3 to 0x7f0b06b5) come before pb_battery and
   * pb_memory (0x7f0b06b6 and 0x7f0b06b7). Their second-part capitals sort below the underscore.
   */
  public static final int pbAnswer = 0x7f0b06b3;

  public static final int pbState = 0x7f0b06b4;

  public static final int pbWebView = 0x7f0b06b5;

  public static final int pb_battery = 0x7f0b06b6;

  public static final int pb_memory = 0x7f0b06b7;

  public static final int pctBg = 0x7f0b06b8;

  public static final int peekHeight = 0x7f0b06b9;

  /**
   * percent (0x7f0b06ba) follows peekHeight (0x7f0b06b9) because, after the shared pe, 'r' (0x72)
   * is above 'e' (0x65).
   */
  public static final int percent = 0x7f0b06ba;

  public static final int permission_content = 0x7f0b06bb;

  public static final int permission_dialog_content_tv = 0x7f0b06bc;

  public static final int permission_dialog_title = 0x7f0b06bd;

  public static final int personalized_advertising_switch = 0x7f0b06be;

  public static final int personalized_advertising_switch_textview = 0x7f0b06bf;

  public static final int phDesc1 = 0x7f0b06c0;

  public static final int phDesc2 = 0x7f0b06c1;

  public static final int phGroup = 0x7f0b06c2;

  public static final int phLearnMore = 0x7f0b06c3;

  public static final int photoEnhanceView = 0x7f0b06c4;

  public static final int photoImageView = 0x7f0b06c5;

  public static final int photoView = 0x7f0b06c6;

  public static final int photoViewContainer = 0x7f0b06c7;

  public static final int photoViewPager = 0x7f0b06c8;

  public static final int photos = 0x7f0b06c9;

  public static final int pickMediaContent = 0x7f0b06ca;

  public static final int pickView = 0x7f0b06cb;

  public static final int pin = 0x7f0b06cc;

  /**
   * pkIcon (0x7f0b06cd) precedes pkg (0x7f0b06ce) since uppercase 'I' (0x49) sorts below lowercase
   * 'g' (0x67).
   */
  public static final int pkIcon = 0x7f0b06cd;

  public static final int pkg = 0x7f0b06ce;

  public static final int placeHolder = 0x7f0b06cf;

  /**
   * The player_ block runs from player_bg at 0x7f0b06d0 to player_slide_vp at 0x7f0b06ea,
   * twenty-seven fields. The player_iv_ names (0x7f0b06d5 to 0x7f0b06dc) fall between player_item_
   * and player_ll_ because 't' is below 'v' and 'i' is below 'l'.
   */
  public static final int player_bg = 0x7f0b06d0;

  public static final int player_bottom_bg = 0x7f0b06d1;

  public static final int player_control = 0x7f0b06d2;

  public static final int player_item_iv_play = 0x7f0b06d3;

  public static final int player_item_iv_thumb = 0x7f0b06d4;

  public static final int player_iv_auto_fit = 0x7f0b06d5;

  public static final int player_iv_lock = 0x7f0b06d6;

  public static final int player_iv_mute = 0x7f0b06d7;

  public static final int player_iv_next = 0x7f0b06d8;

  public static final int player_iv_play = 0x7f0b06d9;

  public static final int player_iv_previous = 0x7f0b06da;

  public static final int player_iv_rotate = 0x7f0b06db;

  public static final int player_iv_snap_shot = 0x7f0b06dc;

  public static final int player_ll_seek_light = 0x7f0b06dd;

  public static final int player_ll_seek_sound = 0x7f0b06de;

  public static final int player_play_view = 0x7f0b06df;

  public static final int player_player = 0x7f0b06e0;

  public static final int player_recycle_control = 0x7f0b06e1;

  public static final int player_seek_light = 0x7f0b06e2;

  public static final int player_seek_play = 0x7f0b06e3;

  public static final int player_seek_sound = 0x7f0b06e4;

  public static final int player_slide_control = 0x7f0b06e5;

  public static final int player_slide_tv_delete = 0x7f0b06e6;

  public static final int player_slide_tv_more = 0x7f0b06e7;

  public static final int player_slide_tv_share = 0x7f0b06e8;

  public static final int player_slide_tv_unhide = 0x7f0b06e9;

  /**
   * As the last field, player_slide_vp holds the class's highest value, 0x7f0b06ea. That equals
   * the first value, 0x7f0b0534, plus 438: one step for each of the other fields.
   */
  public static final int player_slide_vp = 0x7f0b06ea;

}
