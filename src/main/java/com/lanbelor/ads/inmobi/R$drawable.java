/*
 * Maps each drawable resource name to the integer id that Android uses to find that drawable at
 * run time, for example through ContextCompat.getDrawable or ImageView.setImageResource. Every
 * member is a static final int with a constant initializer, so the Java compiler copies the value
 * into each caller. A caller compiled against these numbers keeps the old number even if a field
 * here changes later. The class holds no state and has no methods, only a blocked constructor.
 * Fields are listed in alphabetical name order, and their values rise strictly from top to bottom.
 */
package com.lanbelor.ads.inmobi;

/**
 * Being final, the class cannot be extended, so no subclass can shadow one of these ids. Together
 * with the private constructor below, this leaves the static fields as the only thing callers can
 * use.
 */
public final class R$drawable {

    /**
     * Blocks instantiation: the constructor is private and nothing in the class calls it. Fields
     * are therefore read statically, as in R$drawable.abc_vector_test, and never through an
     * instance.
     */
    private R$drawable() {
    }

    /**
     * The leading underscore is part of the resource name. A lookup by string through
     * Resources.getIdentifier must pass _default_ad_logo with the underscore, not default_ad_logo.
     * The seven underscore-prefixed ids run without a gap from 2131230814 here to 2131230820 at
     * _flow_interstitial_ad_flag.
     */
    public static final int _default_ad_logo = 2131230814;

    public static final int _default_banner_cta_50 = 2131230815;

    public static final int _default_interstitial_close_bg = 2131230816;

    public static final int _default_interstitial_cta = 2131230817;

    public static final int _default_native_ad_layout_cta = 2131230818;

    /**
     * The _flow_interstitial ids, 2131230819 and 2131230820, are separate from the
     * _default_interstitial ids above, even though the names share a word. Each name maps to
     * exactly one id, and no two fields share a value, because every value is larger than the one
     * before it.
     */
    public static final int _flow_interstitial_ad_close = 2131230819;

    public static final int _flow_interstitial_ad_flag = 2131230820;

    /**
     * The value jumps by 34, from 2131230820 to 2131230854, where the underscore names give way to
     * the abc_ names. An id must never be computed by adding an offset to another field; each
     * drawable has to be referenced through its own field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230854;

    public static final int abc_action_bar_item_background_material = 2131230855;

    public static final int abc_btn_borderless_material = 2131230856;

    public static final int abc_btn_check_material = 2131230857;

    public static final int abc_btn_check_material_anim = 2131230858;

    /**
     * The numeric suffixes are part of the names, not offsets. _000 and _015 differ by 15, yet
     * their ids 2131230859 and 2131230860 differ by 1. Likewise abc_btn_switch_to_on_mtrl_00001
     * and _00012 take 2131230867 and 2131230868, and their zero padding must be spelled in full
     * for a lookup by name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230859;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230860;

    public static final int abc_btn_colored_material = 2131230861;

    public static final int abc_btn_default_mtrl_shape = 2131230862;

    public static final int abc_btn_radio_material = 2131230863;

    public static final int abc_btn_radio_material_anim = 2131230864;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230865;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230866;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230867;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230868;

    public static final int abc_cab_background_internal_bg = 2131230869;

    public static final int abc_cab_background_top_material = 2131230870;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230871;

    public static final int abc_control_background_material = 2131230872;

    public static final int abc_dialog_material_background = 2131230873;

    public static final int abc_edit_text_material = 2131230874;

    public static final int abc_ic_ab_back_material = 2131230875;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230876;

    public static final int abc_ic_clear_material = 2131230877;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230878;

    public static final int abc_ic_go_search_api_material = 2131230879;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230880;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230881;

    public static final int abc_ic_menu_overflow_material = 2131230882;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230883;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230884;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230885;

    public static final int abc_ic_search_api_material = 2131230886;

    public static final int abc_ic_voice_search_api_material = 2131230887;

    public static final int abc_item_background_holo_dark = 2131230888;

    public static final int abc_item_background_holo_light = 2131230889;

    public static final int abc_list_divider_material = 2131230890;

    public static final int abc_list_divider_mtrl_alpha = 2131230891;

    public static final int abc_list_focused_holo = 2131230892;

    public static final int abc_list_longpressed_holo = 2131230893;

    public static final int abc_list_pressed_holo_dark = 2131230894;

    public static final int abc_list_pressed_holo_light = 2131230895;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230896;

    public static final int abc_list_selector_background_transition_holo_light = 2131230897;

    public static final int abc_list_selector_disabled_holo_dark = 2131230898;

    public static final int abc_list_selector_disabled_holo_light = 2131230899;

    public static final int abc_list_selector_holo_dark = 2131230900;

    public static final int abc_list_selector_holo_light = 2131230901;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230902;

    public static final int abc_popup_background_mtrl_mult = 2131230903;

    public static final int abc_ratingbar_indicator_material = 2131230904;

    public static final int abc_ratingbar_material = 2131230905;

    public static final int abc_ratingbar_small_material = 2131230906;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230907;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230908;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230909;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230910;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230911;

    public static final int abc_seekbar_thumb_material = 2131230912;

    public static final int abc_seekbar_tick_mark_material = 2131230913;

    public static final int abc_seekbar_track_material = 2131230914;

    public static final int abc_spinner_mtrl_am_alpha = 2131230915;

    public static final int abc_spinner_textfield_background_material = 2131230916;

    /**
     * The value skips here, from 2131230916 for abc_spinner_textfield_background_material to
     * 2131230919. It skips again from 2131230923 at abc_text_cursor_material to 2131230927 at
     * abc_textfield_activated_mtrl_alpha. A loop that walks ids by adding 1 would reach numbers
     * that have no field in this class.
     */
    public static final int abc_switch_thumb_material = 2131230919;

    public static final int abc_switch_track_mtrl_alpha = 2131230920;

    public static final int abc_tab_indicator_material = 2131230921;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230922;

    public static final int abc_text_cursor_material = 2131230923;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230927;

    public static final int abc_textfield_default_mtrl_alpha = 2131230928;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230929;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230930;

    public static final int abc_textfield_search_material = 2131230931;

    public static final int abc_vector_test = 2131230932;

    /**
     * The name admob_adchioce must be used exactly as spelled, because a lookup by name with any
     * other spelling will not find it. Its id, 2131230946, comes 14 after abc_vector_test at
     * 2131230932.
     */
    public static final int admob_adchioce = 2131230946;

    /**
     * The al_exo_ names form one unbroken run of 44 ids, from 2131230949 here to 2131230992 at
     * al_exo_styled_controls_vr. That contiguity is only a property of these values; nothing in
     * the class relies on it, so callers should not either.
     */
    public static final int al_exo_controls_fastforward = 2131230949;

    public static final int al_exo_controls_fullscreen_enter = 2131230950;

    public static final int al_exo_controls_fullscreen_exit = 2131230951;

    public static final int al_exo_controls_next = 2131230952;

    public static final int al_exo_controls_pause = 2131230953;

    public static final int al_exo_controls_play = 2131230954;

    public static final int al_exo_controls_previous = 2131230955;

    public static final int al_exo_controls_repeat_all = 2131230956;

    public static final int al_exo_controls_repeat_off = 2131230957;

    public static final int al_exo_controls_repeat_one = 2131230958;

    public static final int al_exo_controls_rewind = 2131230959;

    public static final int al_exo_controls_shuffle_off = 2131230960;

    public static final int al_exo_controls_shuffle_on = 2131230961;

    public static final int al_exo_controls_vr = 2131230962;

    /**
     * The al_exo_notification_ ids, 2131230963 to 2131230970, fall between the controls and
     * styled_controls ids only because of alphabetical order. Names that differ in one word are
     * different ids. For example, al_exo_controls_pause is 2131230953 while
     * al_exo_notification_pause is 2131230965.
     */
    public static final int al_exo_notification_fastforward = 2131230963;

    public static final int al_exo_notification_next = 2131230964;

    public static final int al_exo_notification_pause = 2131230965;

    public static final int al_exo_notification_play = 2131230966;

    public static final int al_exo_notification_previous = 2131230967;

    public static final int al_exo_notification_rewind = 2131230968;

    public static final int al_exo_notification_small_icon = 2131230969;

    public static final int al_exo_notification_stop = 2131230970;

    public static final int al_exo_styled_controls_audiotrack = 2131230971;

    public static final int al_exo_styled_controls_check = 2131230972;

    public static final int al_exo_styled_controls_fastforward = 2131230973;

    public static final int al_exo_styled_controls_fullscreen_enter = 2131230974;

    public static final int al_exo_styled_controls_fullscreen_exit = 2131230975;

    public static final int al_exo_styled_controls_next = 2131230976;

    public static final int al_exo_styled_controls_overflow_hide = 2131230977;

    public static final int al_exo_styled_controls_overflow_show = 2131230978;

    public static final int al_exo_styled_controls_pause = 2131230979;

    public static final int al_exo_styled_controls_play = 2131230980;

    public static final int al_exo_styled_controls_previous = 2131230981;

    public static final int al_exo_styled_controls_repeat_all = 2131230982;

    public static final int al_exo_styled_controls_repeat_off = 2131230983;

    public static final int al_exo_styled_controls_repeat_one = 2131230984;

    public static final int al_exo_styled_controls_rewind = 2131230985;

    public static final int al_exo_styled_controls_settings = 2131230986;

    public static final int al_exo_styled_controls_shuffle_off = 2131230987;

    public static final int al_exo_styled_controls_shuffle_on = 2131230988;

    public static final int al_exo_styled_controls_speed = 2131230989;

    public static final int al_exo_styled_controls_subtitle_off = 2131230990;

    public static final int al_exo_styled_controls_subtitle_on = 2131230991;

    public static final int al_exo_styled_controls_vr = 2131230992;

    /**
     * The applovin_exo_ names begin 15 above al_exo_styled_controls_vr, at 2131231007. They then
     * run unbroken for 35 ids, up to 2131231041 at applovin_exo_rounded_rectangle.
     */
    public static final int applovin_exo_edit_mode_logo = 2131231007;

    public static final int applovin_exo_ic_audiotrack = 2131231008;

    public static final int applovin_exo_ic_check = 2131231009;

    public static final int applovin_exo_ic_chevron_left = 2131231010;

    public static final int applovin_exo_ic_chevron_right = 2131231011;

    public static final int applovin_exo_ic_default_album_image = 2131231012;

    public static final int applovin_exo_ic_forward = 2131231013;

    public static final int applovin_exo_ic_fullscreen_enter = 2131231014;

    public static final int applovin_exo_ic_fullscreen_exit = 2131231015;

    public static final int applovin_exo_ic_pause_circle_filled = 2131231016;

    public static final int applovin_exo_ic_play_circle_filled = 2131231017;

    public static final int applovin_exo_ic_rewind = 2131231018;

    public static final int applovin_exo_ic_settings = 2131231019;

    public static final int applovin_exo_ic_skip_next = 2131231020;

    public static final int applovin_exo_ic_skip_previous = 2131231021;

    public static final int applovin_exo_ic_speed = 2131231022;

    public static final int applovin_exo_ic_subtitle_off = 2131231023;

    public static final int applovin_exo_ic_subtitle_on = 2131231024;

    public static final int applovin_exo_icon_circular_play = 2131231025;

    public static final int applovin_exo_icon_fastforward = 2131231026;

    public static final int applovin_exo_icon_fullscreen_enter = 2131231027;

    public static final int applovin_exo_icon_fullscreen_exit = 2131231028;

    public static final int applovin_exo_icon_next = 2131231029;

    public static final int applovin_exo_icon_pause = 2131231030;

    public static final int applovin_exo_icon_play = 2131231031;

    public static final int applovin_exo_icon_previous = 2131231032;

    public static final int applovin_exo_icon_repeat_all = 2131231033;

    public static final int applovin_exo_icon_repeat_off = 2131231034;

    public static final int applovin_exo_icon_repeat_one = 2131231035;

    public static final int applovin_exo_icon_rewind = 2131231036;

    public static final int applovin_exo_icon_shuffle_off = 2131231037;

    public static final int applovin_exo_icon_shuffle_on = 2131231038;

    public static final int applovin_exo_icon_stop = 2131231039;

    public static final int applovin_exo_icon_vr = 2131231040;

    public static final int applovin_exo_rounded_rectangle = 2131231041;

    /**
     * After applovin_exo_rounded_rectangle at 2131231041 the next id is 2131231043, so one value
     * in between has no field here. The bordered and borderless check marks are two ids,
     * 2131231043 and 2131231044, and the caller chooses between them by naming one.
     */
    public static final int applovin_ic_check_mark_bordered = 2131231043;

    public static final int applovin_ic_check_mark_borderless = 2131231044;

    public static final int applovin_ic_disclosure_arrow = 2131231045;

    /**
     * The applovin_ic_mediation_ names form an unbroken run of 30 ids, from 2131231046 here to
     * 2131231075 at applovin_ic_mediation_yandex. Their order inside the run is purely
     * alphabetical.
     */
    public static final int applovin_ic_mediation_adcolony = 2131231046;

    public static final int applovin_ic_mediation_admob = 2131231047;

    public static final int applovin_ic_mediation_amazon_marketplace = 2131231048;

    public static final int applovin_ic_mediation_applovin = 2131231049;

    public static final int applovin_ic_mediation_bidmachine = 2131231050;

    public static final int applovin_ic_mediation_chartboost = 2131231051;

    public static final int applovin_ic_mediation_criteo = 2131231052;

    public static final int applovin_ic_mediation_facebook = 2131231053;

    public static final int applovin_ic_mediation_fyber = 2131231054;

    public static final int applovin_ic_mediation_google_ad_manager = 2131231055;

    public static final int applovin_ic_mediation_hyprmx = 2131231056;

    public static final int applovin_ic_mediation_inmobi = 2131231057;

    public static final int applovin_ic_mediation_ironsource = 2131231058;

    public static final int applovin_ic_mediation_line = 2131231059;

    public static final int applovin_ic_mediation_maio = 2131231060;

    public static final int applovin_ic_mediation_mintegral = 2131231061;

    public static final int applovin_ic_mediation_mobilefuse = 2131231062;

    public static final int applovin_ic_mediation_mytarget = 2131231063;

    public static final int applovin_ic_mediation_nend = 2131231064;

    public static final int applovin_ic_mediation_ogury_presage = 2131231065;

    public static final int applovin_ic_mediation_pangle = 2131231066;

    /**
     * applovin_ic_mediation_placeholder, at 2131231067, is an ordinary entry inside the run. No
     * code in this class maps a name to it as a fallback.
     */
    public static final int applovin_ic_mediation_placeholder = 2131231067;

    public static final int applovin_ic_mediation_smaato = 2131231068;

    public static final int applovin_ic_mediation_tapjoy = 2131231069;

    public static final int applovin_ic_mediation_tiktok = 2131231070;

    public static final int applovin_ic_mediation_unity = 2131231071;

    public static final int applovin_ic_mediation_verizon = 2131231072;

    public static final int applovin_ic_mediation_verve = 2131231073;

    public static final int applovin_ic_mediation_vungle = 2131231074;

    public static final int applovin_ic_mediation_yandex = 2131231075;

    /**
     * Several small skips follow: 2131231076 to 2131231079 here, 2131231080 to 2131231082,
     * 2131231084 to 2131231086, and 2131231087 to 2131231089. applovin_ic_mute_to_unmute and
     * applovin_ic_unmute_to_mute are two separate ids, 2131231076 and 2131231083.
     */
    public static final int applovin_ic_mute_to_unmute = 2131231076;

    public static final int applovin_ic_privacy_icon = 2131231079;

    public static final int applovin_ic_privacy_icon_layered_list = 2131231080;

    public static final int applovin_ic_share = 2131231082;

    public static final int applovin_ic_unmute_to_mute = 2131231083;

    public static final int applovin_ic_warning = 2131231084;

    public static final int applovin_ic_white_small = 2131231086;

    public static final int applovin_ic_x_mark = 2131231087;

    public static final int applovin_rounded_button = 2131231089;

    public static final int applovin_rounded_text_view_border = 2131231090;

    /**
     * Each bg_btn_ group comes as a normal, press and selector triple with three separate ids. The
     * banner_action triple takes 2131231111 to 2131231113, and the blue triple follows with
     * 2131231114 to 2131231116.
     */
    public static final int bg_btn_banner_action_normal = 2131231111;

    public static final int bg_btn_banner_action_press = 2131231112;

    public static final int bg_btn_banner_action_selector = 2131231113;

    public static final int bg_btn_blue_normal = 2131231114;

    public static final int bg_btn_blue_press = 2131231115;

    public static final int bg_btn_blue_selector = 2131231116;

    /**
     * The white triple starts at 2131231123, seven above bg_btn_blue_selector. So the bg_btn_ ids
     * are not one contiguous block, even though the names share a prefix.
     */
    public static final int bg_btn_white_normal = 2131231123;

    public static final int bg_btn_white_press = 2131231124;

    public static final int bg_btn_white_selector = 2131231125;

    /**
     * The ids jump by 218 here, from 2131231125 for bg_btn_white_selector to 2131231343. The four
     * btn_checkbox_ names then take 2131231343 through 2131231346.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231343;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231344;

    public static final int btn_checkbox_unchecked_mtrl = 2131231345;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231346;

    /**
     * btn_radio_ starts at 2131231351, five above the last checkbox id. The static states, off and
     * on, and the two animation names are four distinct ids, 2131231351 to 2131231354.
     */
    public static final int btn_radio_off_mtrl = 2131231351;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231352;

    public static final int btn_radio_on_mtrl = 2131231353;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231354;

    /**
     * The com_facebook_ names run unbroken from 2131231373 to 2131231395, 23 ids. They are
     * followed directly by the common_ names up to 2131231414, which makes 42 consecutive values
     * across the two prefixes.
     */
    public static final int com_facebook_auth_dialog_background = 2131231373;

    public static final int com_facebook_auth_dialog_cancel_background = 2131231374;

    public static final int com_facebook_auth_dialog_header_background = 2131231375;

    public static final int com_facebook_button_background = 2131231376;

    public static final int com_facebook_button_icon = 2131231377;

    public static final int com_facebook_button_like_background = 2131231378;

    public static final int com_facebook_button_like_icon_selected = 2131231379;

    public static final int com_facebook_button_send_background = 2131231380;

    public static final int com_facebook_button_send_icon_blue = 2131231381;

    public static final int com_facebook_button_send_icon_white = 2131231382;

    public static final int com_facebook_close = 2131231383;

    public static final int com_facebook_favicon_blue = 2131231384;

    public static final int com_facebook_profile_picture_blank_portrait = 2131231385;

    public static final int com_facebook_profile_picture_blank_square = 2131231386;

    public static final int com_facebook_send_button_icon = 2131231387;

    public static final int com_facebook_tooltip_black_background = 2131231388;

    public static final int com_facebook_tooltip_black_bottomnub = 2131231389;

    public static final int com_facebook_tooltip_black_topnub = 2131231390;

    public static final int com_facebook_tooltip_black_xout = 2131231391;

    public static final int com_facebook_tooltip_blue_background = 2131231392;

    public static final int com_facebook_tooltip_blue_bottomnub = 2131231393;

    public static final int com_facebook_tooltip_blue_topnub = 2131231394;

    public static final int com_facebook_tooltip_blue_xout = 2131231395;

    /**
     * common_full_open_on_phone, at 2131231396, comes right after com_facebook_tooltip_blue_xout
     * at 2131231395 even though the prefix changes. The common_google_signin_ names that follow
     * each have their own id for every icon or text, dark or light, and state variant.
     */
    public static final int common_full_open_on_phone = 2131231396;

    public static final int common_google_signin_btn_icon_dark = 2131231397;

    public static final int common_google_signin_btn_icon_dark_focused = 2131231398;

    public static final int common_google_signin_btn_icon_dark_normal = 2131231399;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231400;

    public static final int common_google_signin_btn_icon_disabled = 2131231401;

    public static final int common_google_signin_btn_icon_light = 2131231402;

    public static final int common_google_signin_btn_icon_light_focused = 2131231403;

    public static final int common_google_signin_btn_icon_light_normal = 2131231404;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131231405;

    public static final int common_google_signin_btn_text_dark = 2131231406;

    public static final int common_google_signin_btn_text_dark_focused = 2131231407;

    public static final int common_google_signin_btn_text_dark_normal = 2131231408;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131231409;

    public static final int common_google_signin_btn_text_disabled = 2131231410;

    public static final int common_google_signin_btn_text_light = 2131231411;

    public static final int common_google_signin_btn_text_light_focused = 2131231412;

    public static final int common_google_signin_btn_text_light_normal = 2131231413;

    public static final int common_google_signin_btn_text_light_normal_background = 2131231414;

    /**
     * The ids jump by 139 here, from 2131231414 to 2131231553. The two googleg_ ids and the two
     * gradient_ ids then run consecutively from 2131231553 to 2131231556.
     */
    public static final int googleg_disabled_color_18 = 2131231553;

    public static final int googleg_standard_color_18 = 2131231554;

    public static final int gradient_bottom = 2131231555;

    public static final int gradient_top = 2131231556;

    /**
     * The value leaps by 537 to reach icon_ad_banner at 2131232093. It skips again after
     * icon_ad_interstitial, so icon_close is 2131232097 rather than 2131232095.
     */
    public static final int icon_ad_banner = 2131232093;

    public static final int icon_ad_interstitial = 2131232094;

    public static final int icon_close = 2131232097;

    /**
     * The nine messenger_ names take consecutive ids from 2131232128 to 2131232136. They start 31
     * above icon_close.
     */
    public static final int messenger_bubble_large_blue = 2131232128;

    public static final int messenger_bubble_large_white = 2131232129;

    public static final int messenger_bubble_small_blue = 2131232130;

    public static final int messenger_bubble_small_white = 2131232131;

    public static final int messenger_button_blue_bg_round = 2131232132;

    public static final int messenger_button_blue_bg_selector = 2131232133;

    public static final int messenger_button_send_round_shadow = 2131232134;

    public static final int messenger_button_white_bg_round = 2131232135;

    public static final int messenger_button_white_bg_selector = 2131232136;

    /**
     * The notification_ names, followed by notify_panel_notification_icon_bg, take twelve
     * consecutive ids from 2131232148 to 2131232159. That is 12 above
     * messenger_button_white_bg_selector.
     */
    public static final int notification_action_background = 2131232148;

    public static final int notification_bg = 2131232149;

    public static final int notification_bg_low = 2131232150;

    public static final int notification_bg_low_normal = 2131232151;

    public static final int notification_bg_low_pressed = 2131232152;

    public static final int notification_bg_normal = 2131232153;

    public static final int notification_bg_normal_pressed = 2131232154;

    public static final int notification_icon_background = 2131232155;

    public static final int notification_template_icon_bg = 2131232156;

    public static final int notification_template_icon_low_bg = 2131232157;

    public static final int notification_tile_bg = 2131232158;

    public static final int notify_panel_notification_icon_bg = 2131232159;

    /**
     * The tooltip_frame_ pair comes last, 321 above the notification block, and ends at
     * 2131232481, the largest value in the class. Every field is positive and none is 0, so a
     * caller can keep 0 to mean no drawable without clashing with any id here.
     */
    public static final int tooltip_frame_dark = 2131232480;

    public static final int tooltip_frame_light = 2131232481;
}
