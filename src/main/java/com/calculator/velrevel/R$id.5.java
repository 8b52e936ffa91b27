/*
 * Maps each view-ID name in the app's layouts to a fixed int, so code and layouts can refer to the
 * same view by name rather than by a raw number. Every field is a public static final int with a
 * literal value, which makes each one a compile-time constant that javac copies into any class
 * that reads it. The class holds no state and has no methods. The only way to use it is to read
 * its constants, for example passing one to findViewById or using it as a switch case label.
 */
package com.calculator.velrevel;

/**
 * Marked final and given only a private constructor, so it can be neither subclassed nor
 * instantiated. The values follow the standard Android resource ID layout 0xPPTTEEEE. PP is the
 * package byte, and 0x7f is the app's own package. TT is the resource type byte, which is 0x0b for
 * every field here. EEEE is the entry index within that type. All values start with 0x7f, so the
 * sign bit is clear and every ID is a positive int.
 */
public final class R$id {
    /**
     * As a worked example, 0x7f0b0a41 splits into package 0x7f, type 0x0b and entry 0x0a41, which
     * is 2625. In decimal the whole value is 2130706432 plus 720896 plus 2625, or 2131429953. The
     * values rise by exactly one per field in the order listed. That order is the plain
     * character-code sort of the names, so the entry index tells where a name falls in that sort.
     */
    public static final int tvLoading = 0x7f0b0a41;
    public static final int tvLockedApp = 0x7f0b0a42;
    public static final int tvLockedAppInfo = 0x7f0b0a43;
    public static final int tvLoginContent = 0x7f0b0a44;
    public static final int tvLoginTitle = 0x7f0b0a45;
    public static final int tvLogout = 0x7f0b0a46;
    public static final int tvMaybeLatter = 0x7f0b0a47;
    public static final int tvMemoryStorageSize = 0x7f0b0a48;
    public static final int tvMonthly = 0x7f0b0a49;
    public static final int tvMonthlyPrice = 0x7f0b0a4a;
    public static final int tvMove = 0x7f0b0a4b;
    public static final int tvMsg = 0x7f0b0a4c;
    public static final int tvMyMedia = 0x7f0b0a4d;
    public static final int tvName = 0x7f0b0a4e;
    public static final int tvNegative = 0x7f0b0a4f;
    public static final int tvNetworkError = 0x7f0b0a50;
    public static final int tvNewsAge = 0x7f0b0a51;
    public static final int tvNewsSource = 0x7f0b0a52;
    public static final int tvNewsTitle = 0x7f0b0a53;
    public static final int tvNewsWebTitle = 0x7f0b0a54;
    public static final int tvNext = 0x7f0b0a55;
    public static final int tvNickName = 0x7f0b0a56;
    public static final int tvNo = 0x7f0b0a57;
    public static final int tvNoAppsFound = 0x7f0b0a58;
    public static final int tvNoFile = 0x7f0b0a59;
    public static final int tvNoLongerSeeAds = 0x7f0b0a5a;
    public static final int tvNoRelatedApps = 0x7f0b0a5b;
    public static final int tvNotifications = 0x7f0b0a5c;
    public static final int tvNotifyCount = 0x7f0b0a5d;
    public static final int tvNumber = 0x7f0b0a5e;
    public static final int tvOk = 0x7f0b0a5f;
    public static final int tvOpen = 0x7f0b0a60;
    public static final int tvOpenCamera = 0x7f0b0a61;
    public static final int tvOpenNewSpace = 0x7f0b0a62;
    public static final int tvOption1 = 0x7f0b0a63;
    public static final int tvOption2 = 0x7f0b0a64;
    public static final int tvOption3 = 0x7f0b0a65;
    public static final int tvOption4 = 0x7f0b0a66;
    public static final int tvOr = 0x7f0b0a67;
    public static final int tvOwnerFilesInfo = 0x7f0b0a68;
    public static final int tvOwnerNick = 0x7f0b0a69;
    public static final int tvPassword1 = 0x7f0b0a6a;
    public static final int tvPassword2 = 0x7f0b0a6b;
    public static final int tvPassword3 = 0x7f0b0a6c;
    public static final int tvPassword4 = 0x7f0b0a6d;
    public static final int tvPermission = 0x7f0b0a6e;
    public static final int tvPermissionDescription = 0x7f0b0a6f;
    public static final int tvPlaySpeed = 0x7f0b0a70;
    public static final int tvPleaseNote = 0x7f0b0a71;
    public static final int tvPositive = 0x7f0b0a72;
    public static final int tvPreparingQRCode = 0x7f0b0a73;
    public static final int tvPrivacy = 0x7f0b0a74;
    public static final int tvPrivacyTerms = 0x7f0b0a75;
    public static final int tvProFeature = 0x7f0b0a76;
    public static final int tvProSubscription = 0x7f0b0a77;
    public static final int tvProtect = 0x7f0b0a78;
    public static final int tvProtectGroup = 0x7f0b0a79;
    public static final int tvProtected = 0x7f0b0a7a;
    public static final int tvQuestion = 0x7f0b0a7b;
    public static final int tvQuestionNote = 0x7f0b0a7c;
    public static final int tvReceiveFilesInfo = 0x7f0b0a7d;
    public static final int tvReceiverName = 0x7f0b0a7e;
    public static final int tvReceiverNick = 0x7f0b0a7f;
    public static final int tvRemoveAds = 0x7f0b0a80;
    public static final int tvRemoveIcon = 0x7f0b0a81;
    public static final int tvRename = 0x7f0b0a82;
    public static final int tvReset = 0x7f0b0a83;
    public static final int tvRestartTitle = 0x7f0b0a84;
    public static final int tvRestore = 0x7f0b0a85;
    public static final int tvRestoreLauncher = 0x7f0b0a86;
    public static final int tvRetry = 0x7f0b0a87;
    public static final int tvRight = 0x7f0b0a88;
    public static final int tvScanningOrResult = 0x7f0b0a89;
    public static final int tvSearch = 0x7f0b0a8a;
    public static final int tvSearchForMore = 0x7f0b0a8b;
    public static final int tvSearchHint = 0x7f0b0a8c;
    public static final int tvSearchSuggestionTitle = 0x7f0b0a8d;
    public static final int tvSecondClickAlways = 0x7f0b0a8e;
    public static final int tvSelectAll = 0x7f0b0a8f;
    public static final int tvSelectLanguage = 0x7f0b0a90;
    public static final int tvSelectedCount = 0x7f0b0a91;
    public static final int tvSendFeedback = 0x7f0b0a92;
    public static final int tvSendOrReceive = 0x7f0b0a93;
    public static final int tvSet = 0x7f0b0a94;
    public static final int tvSetDefault = 0x7f0b0a95;
    public static final int tvSetLauncherTip = 0x7f0b0a96;
    public static final int tvSetPassword = 0x7f0b0a97;
    public static final int tvShare = 0x7f0b0a98;
    public static final int tvShareApk = 0x7f0b0a99;
    public static final int tvShareLink = 0x7f0b0a9a;
    public static final int tvSize = 0x7f0b0a9b;
    public static final int tvSkip = 0x7f0b0a9c;
    public static final int tvSolved = 0x7f0b0a9d;
    public static final int tvSpeed = 0x7f0b0a9e;
    /**
     * tvSpeed0 through tvSpeed7 happen to hold eight consecutive values, 0x0a9f to 0x0aa6, but
     * only because no other name sorts between them. Arithmetic such as tvSpeed0 plus an offset
     * depends on that accident. A new name that sorts inside the run, such as one starting
     * tvSpeed0a, would shift every later value by one, and the offset would then land on the wrong
     * view.
     */
    public static final int tvSpeed0 = 0x7f0b0a9f;
    public static final int tvSpeed1 = 0x7f0b0aa0;
    public static final int tvSpeed2 = 0x7f0b0aa1;
    public static final int tvSpeed3 = 0x7f0b0aa2;
    public static final int tvSpeed4 = 0x7f0b0aa3;
    public static final int tvSpeed5 = 0x7f0b0aa4;
    public static final int tvSpeed6 = 0x7f0b0aa5;
    public static final int tvSpeed7 = 0x7f0b0aa6;
    public static final int tvSpeedValue = 0x7f0b0aa7;
    public static final int tvSponsored = 0x7f0b0aa8;
    public static final int tvStartNewSpace = 0x7f0b0aa9;
    public static final int tvState = 0x7f0b0aaa;
    public static final int tvStatusBar = 0x7f0b0aab;
    public static final int tvSubTitle = 0x7f0b0aac;
    /**
     * tvSubTitle and tvSubtitle on the next line are two different IDs, 0x0aad and 0x0aae, because
     * Java names are case-sensitive. The capital T sorts first because 'T' is 0x54 and 't' is
     * 0x74. Passing the wrong near-twin to findViewById looks up a different view. findViewById
     * returns null when no view in the hierarchy carries that ID.
     */
    public static final int tvSubTitlePattern = 0x7f0b0aad;
    public static final int tvSubtitle = 0x7f0b0aae;
    public static final int tvSummary = 0x7f0b0aaf;
    public static final int tvSyncCount = 0x7f0b0ab0;
    public static final int tvSyncState = 0x7f0b0ab1;
    public static final int tvTelegram = 0x7f0b0ab2;
    public static final int tvTemp = 0x7f0b0ab3;
    public static final int tvTempLarge = 0x7f0b0ab4;
    public static final int tvTempUnit = 0x7f0b0ab5;
    public static final int tvTempUnitLarge = 0x7f0b0ab6;
    public static final int tvTestContent = 0x7f0b0ab7;
    public static final int tvThankYouSupport = 0x7f0b0ab8;
    public static final int tvTheme = 0x7f0b0ab9;
    public static final int tvTime = 0x7f0b0aba;
    public static final int tvTip = 0x7f0b0abb;
    public static final int tvTips = 0x7f0b0abc;
    public static final int tvTitle = 0x7f0b0abd;
    public static final int tvTitlePattern = 0x7f0b0abe;
    public static final int tvTitlePinCode = 0x7f0b0abf;
    public static final int tvToast = 0x7f0b0ac0;
    public static final int tvTransferGuide = 0x7f0b0ac1;
    public static final int tvTransferSize = 0x7f0b0ac2;
    public static final int tvTransferUnit = 0x7f0b0ac3;
    public static final int tvTrendsSuggestionTitle = 0x7f0b0ac4;
    public static final int tvTroubleIn = 0x7f0b0ac5;
    public static final int tvType = 0x7f0b0ac6;
    /**
     * tvUUID (0x0ac7) comes before tvUnHide (0x0ac8) because the sort compares character codes,
     * not letters regardless of case. At the third character, 'U' is 0x55 and 'n' is 0x6E, so
     * every capital letter sorts ahead of every lowercase one. Anyone searching this list by eye
     * should expect uppercase-continued names to come before their lowercase-continued neighbours.
     */
    public static final int tvUUID = 0x7f0b0ac7;
    public static final int tvUnHide = 0x7f0b0ac8;
    public static final int tvUnHidePathName = 0x7f0b0ac9;
    public static final int tvUnHidePathValue = 0x7f0b0aca;
    public static final int tvUnLockApp = 0x7f0b0acb;
    public static final int tvUnSolved = 0x7f0b0acc;
    public static final int tvUserNameHint = 0x7f0b0acd;
    public static final int tvValue = 0x7f0b0ace;
    public static final int tvVerifyQuestion = 0x7f0b0acf;
    public static final int tvVideoDuration = 0x7f0b0ad0;
    public static final int tvViewCloudService = 0x7f0b0ad1;
    public static final int tvWarning = 0x7f0b0ad2;
    public static final int tvWarning2 = 0x7f0b0ad3;
    public static final int tvWeatherLarge = 0x7f0b0ad4;
    public static final int tvWeatherNews = 0x7f0b0ad5;
    public static final int tvWebTitle = 0x7f0b0ad6;
    public static final int tvWelcomeVelreVel = 0x7f0b0ad7;
    public static final int tvWhats = 0x7f0b0ad8;
    public static final int tvWifiName = 0x7f0b0ad9;
    public static final int tvWifiPassword = 0x7f0b0ada;
    public static final int tvWrongPattern = 0x7f0b0adb;
    public static final int tvWrongTitle = 0x7f0b0adc;
    public static final int tvYearly = 0x7f0b0add;
    public static final int tvYearlyPrice = 0x7f0b0ade;
    public static final int tvYes = 0x7f0b0adf;
    /**
     * tv_1 follows tvYes (0x0adf) and takes 0x0ae0 because '_' is 0x5F. That is above every
     * capital letter, where 'Y' is 0x59, and below every lowercase letter, where 'a' is 0x61. So
     * all camel-case tv names come first, then the tv_ names, then names such as two and
     * txt_cancel. tv_1 to tv_8 form the same kind of consecutive run as the speed IDs, and it
     * carries the same caveat.
     */
    public static final int tv_1 = 0x7f0b0ae0;
    public static final int tv_2 = 0x7f0b0ae1;
    public static final int tv_3 = 0x7f0b0ae2;
    public static final int tv_4 = 0x7f0b0ae3;
    public static final int tv_5 = 0x7f0b0ae4;
    public static final int tv_6 = 0x7f0b0ae5;
    public static final int tv_7 = 0x7f0b0ae6;
    public static final int tv_8 = 0x7f0b0ae7;
    public static final int tv_action = 0x7f0b0ae8;
    public static final int tv_air_desc = 0x7f0b0ae9;
    public static final int tv_air_good = 0x7f0b0aea;
    public static final int tv_air_hazardous = 0x7f0b0aeb;
    public static final int tv_air_level = 0x7f0b0aec;
    public static final int tv_air_quality = 0x7f0b0aed;
    public static final int tv_air_quality_tag = 0x7f0b0aee;
    public static final int tv_alert_city = 0x7f0b0aef;
    public static final int tv_alert_content = 0x7f0b0af0;
    public static final int tv_alert_desc = 0x7f0b0af1;
    public static final int tv_alert_source = 0x7f0b0af2;
    public static final int tv_alert_title = 0x7f0b0af3;
    public static final int tv_app_name = 0x7f0b0af4;
    public static final int tv_bssid = 0x7f0b0af5;
    public static final int tv_cancel = 0x7f0b0af6;
    public static final int tv_cell_data_state = 0x7f0b0af7;
    public static final int tv_cell_ip_address = 0x7f0b0af8;
    public static final int tv_cell_ipv6_address = 0x7f0b0af9;
    public static final int tv_cell_received_since_boot = 0x7f0b0afa;
    public static final int tv_cell_sent_since_boot = 0x7f0b0afb;
    public static final int tv_cell_setting = 0x7f0b0afc;
    public static final int tv_cell_signal_strength = 0x7f0b0afd;
    public static final int tv_channel = 0x7f0b0afe;
    public static final int tv_channel_reload = 0x7f0b0aff;
    /**
     * The entry index carries across a byte boundary here with no gap: tv_channel_reload is 0x0aff
     * and tv_clear is 0x0b00. The entry field is a full 16 bits, so a change in its upper byte
     * does not start a new type or package. Any check that compares only the low byte of an ID
     * would treat 0x0aff and 0x0b00 as far apart even though they are neighbours.
     */
    public static final int tv_clear = 0x7f0b0b00;
    public static final int tv_confirm = 0x7f0b0b01;
    public static final int tv_content = 0x7f0b0b02;
    public static final int tv_current_ip = 0x7f0b0b03;
    public static final int tv_custom_sort = 0x7f0b0b04;
    public static final int tv_daily_forecast = 0x7f0b0b05;
    public static final int tv_data_activity = 0x7f0b0b06;
    public static final int tv_data_state = 0x7f0b0b07;
    public static final int tv_date = 0x7f0b0b08;
    public static final int tv_day = 0x7f0b0b09;
    public static final int tv_deep_sleep = 0x7f0b0b0a;
    public static final int tv_default_home_screen = 0x7f0b0b0b;
    public static final int tv_delete_screen = 0x7f0b0b0c;
    public static final int tv_details = 0x7f0b0b0d;
    public static final int tv_devices_name = 0x7f0b0b0e;
    public static final int tv_display = 0x7f0b0b0f;
    public static final int tv_down = 0x7f0b0b10;
    public static final int tv_download = 0x7f0b0b11;
    public static final int tv_email = 0x7f0b0b12;
    public static final int tv_entry = 0x7f0b0b13;
    public static final int tv_external_ip_reload = 0x7f0b0b14;
    public static final int tv_feels_like = 0x7f0b0b15;
    public static final int tv_gmail = 0x7f0b0b16;
    public static final int tv_handshake_state = 0x7f0b0b17;
    public static final int tv_head_line = 0x7f0b0b18;
    public static final int tv_host_name = 0x7f0b0b19;
    public static final int tv_host_name_value = 0x7f0b0b1a;
    public static final int tv_hotmail = 0x7f0b0b1b;
    public static final int tv_hour_temperature = 0x7f0b0b1c;
    public static final int tv_hourly_forecast = 0x7f0b0b1d;
    public static final int tv_http_proxy = 0x7f0b0b1e;
    public static final int tv_ip = 0x7f0b0b1f;
    public static final int tv_ip_address = 0x7f0b0b20;
    public static final int tv_ipv6_addresses = 0x7f0b0b21;
    public static final int tv_kernel = 0x7f0b0b22;
    public static final int tv_left = 0x7f0b0b23;
    public static final int tv_level = 0x7f0b0b24;
    /**
     * tv_loading (0x0b25) is a different ID from tvLoading (0x0a41), even though the two names
     * differ only in style. The same holds for tv_network_error against tvNetworkError, tv_no
     * against tvNo, and several other such pairs. A layout and the code that finds its views must
     * use the same spelling. Otherwise the lookup searches for an ID that the inflated view never
     * received.
     */
    public static final int tv_loading = 0x7f0b0b25;
    public static final int tv_local = 0x7f0b0b26;
    public static final int tv_local_value = 0x7f0b0b27;
    public static final int tv_location = 0x7f0b0b28;
    public static final int tv_long_press_prompt = 0x7f0b0b29;
    public static final int tv_mac = 0x7f0b0b2a;
    public static final int tv_mcc_mnc = 0x7f0b0b2b;
    public static final int tv_message = 0x7f0b0b2c;
    public static final int tv_moon_full = 0x7f0b0b2d;
    public static final int tv_moon_full_des = 0x7f0b0b2e;
    public static final int tv_moon_new = 0x7f0b0b2f;
    public static final int tv_moon_new_des = 0x7f0b0b30;
    public static final int tv_moon_tag = 0x7f0b0b31;
    public static final int tv_moon_today = 0x7f0b0b32;
    public static final int tv_moon_today_des = 0x7f0b0b33;
    public static final int tv_name = 0x7f0b0b34;
    public static final int tv_network_error = 0x7f0b0b35;
    public static final int tv_network_type = 0x7f0b0b36;
    public static final int tv_no = 0x7f0b0b37;
    public static final int tv_no_answer = 0x7f0b0b38;
    public static final int tv_notify_permit = 0x7f0b0b39;
    public static final int tv_open = 0x7f0b0b3a;
    public static final int tv_operator_name = 0x7f0b0b3b;
    public static final int tv_outLook = 0x7f0b0b3c;
    public static final int tv_phone_type = 0x7f0b0b3d;
    public static final int tv_prec = 0x7f0b0b3e;
    public static final int tv_precipitation = 0x7f0b0b3f;
    public static final int tv_que_input_count = 0x7f0b0b40;
    public static final int tv_rain_probability = 0x7f0b0b41;
    public static final int tv_rain_probability_daily = 0x7f0b0b42;
    public static final int tv_rain_probability_hourly = 0x7f0b0b43;
    public static final int tv_received_since_boot = 0x7f0b0b44;
    public static final int tv_recovery_content = 0x7f0b0b45;
    public static final int tv_recovery_title = 0x7f0b0b46;
    public static final int tv_red_circle = 0x7f0b0b47;
    public static final int tv_remote = 0x7f0b0b48;
    public static final int tv_remote_value = 0x7f0b0b49;
    public static final int tv_reset = 0x7f0b0b4a;
    public static final int tv_reset_pwd_tip = 0x7f0b0b4b;
    public static final int tv_roaming = 0x7f0b0b4c;
    public static final int tv_search = 0x7f0b0b4d;
    public static final int tv_sent_since_boot = 0x7f0b0b4e;
    public static final int tv_set_default_home_page = 0x7f0b0b4f;
    public static final int tv_signal_strength = 0x7f0b0b50;
    public static final int tv_sim_state = 0x7f0b0b51;
    public static final int tv_speed = 0x7f0b0b52;
    public static final int tv_ssid = 0x7f0b0b53;
    public static final int tv_state = 0x7f0b0b54;
    public static final int tv_state_value = 0x7f0b0b55;
    public static final int tv_subnet_mask = 0x7f0b0b56;
    public static final int tv_summary = 0x7f0b0b57;
    public static final int tv_sun_rise = 0x7f0b0b58;
    public static final int tv_sun_rise_time = 0x7f0b0b59;
    public static final int tv_sun_set = 0x7f0b0b5a;
    public static final int tv_sun_set_time = 0x7f0b0b5b;
    public static final int tv_sun_tag = 0x7f0b0b5c;
    public static final int tv_swipe_down_action = 0x7f0b0b5d;
    public static final int tv_swipe_up_action = 0x7f0b0b5e;
    public static final int tv_temp = 0x7f0b0b5f;
    public static final int tv_temperature = 0x7f0b0b60;
    public static final int tv_temperature_high = 0x7f0b0b61;
    public static final int tv_temperature_low = 0x7f0b0b62;
    public static final int tv_temperature_max = 0x7f0b0b63;
    public static final int tv_temperature_min = 0x7f0b0b64;
    public static final int tv_temperature_unit = 0x7f0b0b65;
    public static final int tv_time = 0x7f0b0b66;
    public static final int tv_tips = 0x7f0b0b67;
    public static final int tv_title = 0x7f0b0b68;
    public static final int tv_up = 0x7f0b0b69;
    public static final int tv_upload = 0x7f0b0b6a;
    public static final int tv_uptime = 0x7f0b0b6b;
    public static final int tv_vendor = 0x7f0b0b6c;
    public static final int tv_warning_end_date = 0x7f0b0b6d;
    public static final int tv_warning_end_time = 0x7f0b0b6e;
    public static final int tv_warning_start_date = 0x7f0b0b6f;
    public static final int tv_warning_start_time = 0x7f0b0b70;
    public static final int tv_weather = 0x7f0b0b71;
    public static final int tv_weather_details_title = 0x7f0b0b72;
    public static final int tv_web_title = 0x7f0b0b73;
    public static final int tv_wifi_enabled = 0x7f0b0b74;
    public static final int tv_wind = 0x7f0b0b75;
    public static final int tv_yahoo = 0x7f0b0b76;
    public static final int tv_yes = 0x7f0b0b77;
    /**
     * two (0x0b78) sorts directly after tv_yes because the sort reaches the second character and
     * 'w' (0x77) is greater than 'v' (0x76). After that comes the run of names starting with tx,
     * ty and u. The comparison runs one character at a time over the whole name, not just its
     * first letter.
     */
    public static final int two = 0x7f0b0b78;
    public static final int two_line_id = 0x7f0b0b79;
    public static final int txt_cancel = 0x7f0b0b7a;
    public static final int txt_title = 0x7f0b0b7b;
    public static final int typeTv = 0x7f0b0b7c;
    public static final int uc_reset_clock = 0x7f0b0b7d;
    public static final int uc_reset_date = 0x7f0b0b7e;
    public static final int uc_reset_distance = 0x7f0b0b7f;
    public static final int uc_reset_pres = 0x7f0b0b80;
    public static final int uc_reset_rain = 0x7f0b0b81;
    public static final int uc_reset_temp = 0x7f0b0b82;
    public static final int uc_wind_speed = 0x7f0b0b83;
    public static final int ucrop = 0x7f0b0b84;
    public static final int ucrop_frame = 0x7f0b0b85;
    public static final int ucrop_photobox = 0x7f0b0b86;
    public static final int unchecked = 0x7f0b0b87;
    public static final int understand_and_confirm_button = 0x7f0b0b88;
    public static final int unhideView = 0x7f0b0b89;
    public static final int uniform = 0x7f0b0b8a;
    public static final int uninstall_target_text = 0x7f0b0b8b;
    public static final int unknown = 0x7f0b0b8c;
    public static final int unlabeled = 0x7f0b0b8d;
    public static final int unlockCount = 0x7f0b0b8e;
    public static final int up = 0x7f0b0b8f;
    public static final int update_info = 0x7f0b0b90;
    public static final int update_title = 0x7f0b0b91;
    public static final int useDeleteDesTv = 0x7f0b0b92;
    public static final int useLogo = 0x7f0b0b93;
    public static final int v1 = 0x7f0b0b94;
    public static final int v2 = 0x7f0b0b95;
    public static final int v_air_rod = 0x7f0b0b96;
    public static final int v_divider = 0x7f0b0b97;
    public static final int v_sun = 0x7f0b0b98;
    public static final int vertical = 0x7f0b0b99;
    public static final int video_decoder_gl_surface_view = 0x7f0b0b9a;
    public static final int videosGroup = 0x7f0b0b9b;
    public static final int videosRv = 0x7f0b0b9c;
    /**
     * view (0x0b9d) comes before viewBg and every other name that starts with view, because a name
     * that is a prefix of another sorts first. Adding a name that begins with view and sorts
     * between two existing ones would move every later value up by one. Any such ID written to
     * disk or sent elsewhere as a plain int would then name a different view.
     */
    public static final int view = 0x7f0b0b9d;
    public static final int viewBg = 0x7f0b0b9e;
    public static final int viewBottomMask = 0x7f0b0b9f;
    public static final int viewContent = 0x7f0b0ba0;
    public static final int viewDivider = 0x7f0b0ba1;
    public static final int viewGuideBg = 0x7f0b0ba2;
    public static final int viewGuideLine = 0x7f0b0ba3;
    public static final int viewLifeTimeBg = 0x7f0b0ba4;
    public static final int viewLine = 0x7f0b0ba5;
    public static final int viewLineLeft = 0x7f0b0ba6;
    public static final int viewLineRight = 0x7f0b0ba7;
    /**
     * viewLine_1 and viewLine_2 come after viewLineLeft and viewLineRight because '_' (0x5F) is
     * greater than both 'L' (0x4C) and 'R' (0x52). Only the character after viewLine decides the
     * order among these four names.
     */
    public static final int viewLine_1 = 0x7f0b0ba8;
    public static final int viewLine_2 = 0x7f0b0ba9;
    public static final int viewMask = 0x7f0b0baa;
    public static final int viewMonthBg = 0x7f0b0bab;
    public static final int viewNoAdsBg = 0x7f0b0bac;
    public static final int viewOrLine = 0x7f0b0bad;
    /**
     * viewPager (0x0bae) and viewpager further down (0x0bc0) differ only in the case of one
     * letter, yet they are 18 entries apart. The lowercase 'p' (0x70) sorts after '_', so
     * viewpager lands after all the view_ names, while 'P' (0x50) keeps viewPager among the
     * camel-case names.
     */
    public static final int viewPager = 0x7f0b0bae;
    public static final int viewPlaceHolder = 0x7f0b0baf;
    public static final int viewTitleBarBg = 0x7f0b0bb0;
    public static final int viewTopBanner = 0x7f0b0bb1;
    public static final int viewTopDivider = 0x7f0b0bb2;
    public static final int viewUserBg = 0x7f0b0bb3;
    public static final int viewYearBg = 0x7f0b0bb4;
    public static final int view_container = 0x7f0b0bb5;
    public static final int view_desc_divider = 0x7f0b0bb6;
    public static final int view_offset_helper = 0x7f0b0bb7;
    public static final int view_overlay = 0x7f0b0bb8;
    public static final int view_rain_precipitation = 0x7f0b0bb9;
    public static final int view_snap_shot_flash = 0x7f0b0bba;
    public static final int view_temperature = 0x7f0b0bbb;
    /**
     * These four constants are ordinary ints like the rest. An ID of this form can also serve as a
     * key for View.setTag(int, Object), because that method only accepts keys whose top byte is at
     * least 2, and 0x7f meets that. Swapping the values of any two constants here would make code
     * that stores under one key read back whatever the other key holds.
     */
    public static final int view_tree_lifecycle_owner = 0x7f0b0bbc;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0b0bbd;
    public static final int view_tree_saved_state_registry_owner = 0x7f0b0bbe;
    public static final int view_tree_view_model_store_owner = 0x7f0b0bbf;
    public static final int viewpager = 0x7f0b0bc0;
    public static final int visible = 0x7f0b0bc1;
    public static final int visible_removing_fragment_view_tag = 0x7f0b0bc2;
    public static final int vp = 0x7f0b0bc3;
    public static final int vp_container_theme = 0x7f0b0bc4;
    public static final int wallpaperRv = 0x7f0b0bc5;
    public static final int wallpaper_button = 0x7f0b0bc6;
    public static final int wave1 = 0x7f0b0bc7;
    public static final int wave2 = 0x7f0b0bc8;
    public static final int wave3 = 0x7f0b0bc9;
    public static final int wave4 = 0x7f0b0bca;
    public static final int wave5 = 0x7f0b0bcb;
    public static final int waveSideBar = 0x7f0b0bcc;
    public static final int wave_container = 0x7f0b0bcd;
    public static final int weather = 0x7f0b0bce;
    public static final int weatherIcon = 0x7f0b0bcf;
    public static final int weatherTem = 0x7f0b0bd0;
    public static final int weatherTemUnit = 0x7f0b0bd1;
    public static final int weatherView = 0x7f0b0bd2;
    public static final int weather_detail_divider = 0x7f0b0bd3;
    public static final int weather_detail_view = 0x7f0b0bd4;
    public static final int weather_refresh_layout = 0x7f0b0bd5;
    public static final int when_playing = 0x7f0b0bd6;
    public static final int wide = 0x7f0b0bd7;
    public static final int widget_button = 0x7f0b0bd8;
    public static final int widget_dims = 0x7f0b0bd9;
    public static final int widget_name = 0x7f0b0bda;
    public static final int widget_preview = 0x7f0b0bdb;
    public static final int widget_section = 0x7f0b0bdc;
    public static final int widgets_cell_list = 0x7f0b0bdd;
    public static final int widgets_cell_list_container = 0x7f0b0bde;
    public static final int widgets_list_view = 0x7f0b0bdf;
    public static final int widgets_scroll_container = 0x7f0b0be0;
    public static final int widgets_view = 0x7f0b0be1;
    public static final int width_bias = 0x7f0b0be2;
    public static final int wifi_setting = 0x7f0b0be3;
    public static final int withText = 0x7f0b0be4;
    public static final int withinBounds = 0x7f0b0be5;
    public static final int workspace = 0x7f0b0be6;
    public static final int workspace_blocked_row = 0x7f0b0be7;
    public static final int wrap = 0x7f0b0be8;
    public static final int wrap_content = 0x7f0b0be9;
    public static final int wrapper_controls = 0x7f0b0bea;
    public static final int wrapper_reset_rotate = 0x7f0b0beb;
    public static final int wrapper_rotate_by_angle = 0x7f0b0bec;
    public static final int wrapper_states = 0x7f0b0bed;
    public static final int wrong_button = 0x7f0b0bee;
    public static final int wrong_image_iv = 0x7f0b0bef;
    public static final int wrong_title_tv = 0x7f0b0bf0;
    public static final int wvNews = 0x7f0b0bf1;
    public static final int wvNewsWeb = 0x7f0b0bf2;
    public static final int yahomail = 0x7f0b0bf3;
    public static final int yesRadio = 0x7f0b0bf4;
    public static final int zero_corner_chip = 0x7f0b0bf5;
    public static final int zoom = 0x7f0b0bf6;
    public static final int zoomGroup = 0x7f0b0bf7;
    public static final int zoomLevel = 0x7f0b0bf8;
    public static final int zoomSeekBar = 0x7f0b0bf9;
    /**
     * zxingView holds the last value listed, 0x7f0b0bfa, with entry 0x0bfa = 3066, which is
     * 2131430394 in decimal. That is well below Integer.MAX_VALUE, so the values cannot overflow.
     * Entries from 2625 to 3066 give 442 values, one for each field from tvLoading through
     * zxingView, which shows no value is skipped or repeated.
     */
    public static final int zxingView = 0x7f0b0bfa;
    /**
     * The private empty constructor, together with final on the class, means no instance of this
     * class can ever exist. Every use reads a static field directly. Since those reads are
     * compile-time constants that get copied into the reading classes, changing a value here has
     * no effect until every class that uses it is recompiled.
     */
    private R$id() {}
}
