/*
 * Holds int handles for drawable resources, one public static final int per resource, for code
 * that passes a drawable to a lookup such as Resources.getDrawable or ImageView.setImageResource
 * instead of building the image itself. The class keeps no state beyond these constants and has no
 * methods. Each field is a compile-time constant, so javac copies its value into every class that
 * reads it, and a changed value reaches those callers only once they are recompiled. Values rise
 * with the alphabetical order of the names but leave gaps, so code should name each constant
 * rather than compute one from another.
 */
package com.lanbelor.ads.tt_international;

public final class R$drawable {
  /**
   * The value is only a handle: resolving it against a Context's Resources yields the actual
   * Drawable, and the lookup throws Resources.NotFoundException if the handle matches nothing in
   * the packaged resources.
   */
  public static final int _default_ad_logo = 0x7f08005e;

  /**
   * One handle can resolve to different images under different device configurations, such as
   * screen density or night mode, because the resource system picks among alternative files that
   * share one resource name.
   */
  public static final int _default_banner_cta_50 = 0x7f08005f;

  /**
   * Handles are plain ints, so they work with == and as switch case labels, but the type system
   * cannot tell a drawable handle from an integer handle in R$integer, and passing the wrong one
   * still compiles.
   */
  public static final int _default_interstitial_close_bg = 0x7f080060;

  public static final int _default_interstitial_cta = 0x7f080061;

  public static final int _default_native_ad_layout_cta = 0x7f080062;

  public static final int _flow_interstitial_ad_close = 0x7f080063;

  public static final int _flow_interstitial_ad_flag = 0x7f080064;

  /**
   * The value jumps from 0x7f080064 on the field above to 0x7f080086 here, a gap of 34, so handles
   * in this class do not form a run that can be walked by adding one.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080086;

  public static final int abc_action_bar_item_background_material = 0x7f080087;

  public static final int abc_btn_borderless_material = 0x7f080088;

  public static final int abc_btn_check_material = 0x7f080089;

  public static final int abc_btn_check_material_anim = 0x7f08008a;

  /**
   * The _000 and _015 suffixes sort as text, and the values follow that order: 0x7f08008b for
   * _000, then 0x7f08008c for _015.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08008b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08008c;

  public static final int abc_btn_colored_material = 0x7f08008d;

  public static final int abc_btn_default_mtrl_shape = 0x7f08008e;

  public static final int abc_btn_radio_material = 0x7f08008f;

  public static final int abc_btn_radio_material_anim = 0x7f080090;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080091;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080092;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080093;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080094;

  public static final int abc_cab_background_internal_bg = 0x7f080095;

  public static final int abc_cab_background_top_material = 0x7f080096;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080097;

  public static final int abc_control_background_material = 0x7f080098;

  public static final int abc_dialog_material_background = 0x7f080099;

  public static final int abc_edit_text_material = 0x7f08009a;

  public static final int abc_ic_ab_back_material = 0x7f08009b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08009c;

  public static final int abc_ic_clear_material = 0x7f08009d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08009e;

  public static final int abc_ic_go_search_api_material = 0x7f08009f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800a0;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800a1;

  public static final int abc_ic_menu_overflow_material = 0x7f0800a2;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800a3;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800a4;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800a5;

  public static final int abc_ic_search_api_material = 0x7f0800a6;

  public static final int abc_ic_voice_search_api_material = 0x7f0800a7;

  public static final int abc_item_background_holo_dark = 0x7f0800a8;

  public static final int abc_item_background_holo_light = 0x7f0800a9;

  public static final int abc_list_divider_material = 0x7f0800aa;

  public static final int abc_list_divider_mtrl_alpha = 0x7f0800ab;

  public static final int abc_list_focused_holo = 0x7f0800ac;

  public static final int abc_list_longpressed_holo = 0x7f0800ad;

  public static final int abc_list_pressed_holo_dark = 0x7f0800ae;

  public static final int abc_list_pressed_holo_light = 0x7f0800af;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800b0;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800b1;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800b2;

  public static final int abc_list_selector_disabled_holo_light = 0x7f0800b3;

  public static final int abc_list_selector_holo_dark = 0x7f0800b4;

  public static final int abc_list_selector_holo_light = 0x7f0800b5;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800b6;

  public static final int abc_popup_background_mtrl_mult = 0x7f0800b7;

  public static final int abc_ratingbar_indicator_material = 0x7f0800b8;

  public static final int abc_ratingbar_material = 0x7f0800b9;

  public static final int abc_ratingbar_small_material = 0x7f0800ba;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800bb;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800bc;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800bd;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800be;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800bf;

  public static final int abc_seekbar_thumb_material = 0x7f0800c0;

  public static final int abc_seekbar_tick_mark_material = 0x7f0800c1;

  public static final int abc_seekbar_track_material = 0x7f0800c2;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800c3;

  public static final int abc_spinner_textfield_background_material = 0x7f0800c4;

  public static final int abc_star_black_48dp = 0x7f0800c5;

  public static final int abc_star_half_black_48dp = 0x7f0800c6;

  public static final int abc_switch_thumb_material = 0x7f0800c7;

  public static final int abc_switch_track_mtrl_alpha = 0x7f0800c8;

  public static final int abc_tab_indicator_material = 0x7f0800c9;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800ca;

  public static final int abc_text_cursor_material = 0x7f0800cb;

  public static final int abc_text_select_handle_left_mtrl = 0x7f0800cc;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f0800cd;

  public static final int abc_text_select_handle_right_mtrl = 0x7f0800ce;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800cf;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800d0;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800d1;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800d2;

  public static final int abc_textfield_search_material = 0x7f0800d3;

  public static final int abc_vector_test = 0x7f0800d4;

  /**
   * Another gap: 0x7f0800d4 above to 0x7f0800e2 here skips 14 values, and the next field,
   * 0x7f080187, is 165 past this one, with no field in this class for the values between.
   */
  public static final int admob_adchioce = 0x7f0800e2;

  /**
   * This _normal, _press and _selector trio takes three consecutive values, 0x7f080187 to
   * 0x7f080189, only because the names sort next to each other. The next trio continues at
   * 0x7f08018a, but the one after it starts at 0x7f080193.
   */
  public static final int bg_btn_banner_action_normal = 0x7f080187;

  public static final int bg_btn_banner_action_press = 0x7f080188;

  public static final int bg_btn_banner_action_selector = 0x7f080189;

  public static final int bg_btn_blue_normal = 0x7f08018a;

  public static final int bg_btn_blue_press = 0x7f08018b;

  public static final int bg_btn_blue_selector = 0x7f08018c;

  public static final int bg_btn_white_normal = 0x7f080193;

  public static final int bg_btn_white_press = 0x7f080194;

  public static final int bg_btn_white_selector = 0x7f080195;

  public static final int btn_checkbox_checked_mtrl = 0x7f08026f;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080270;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080271;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080272;

  /**
   * The values skip from 0x7f080272 above to 0x7f080277 here, so this pair of names does not
   * follow straight on from the checkbox group in value.
   */
  public static final int btn_radio_off_mtrl = 0x7f080277;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080278;

  public static final int btn_radio_on_mtrl = 0x7f080279;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08027a;

  public static final int com_facebook_auth_dialog_background = 0x7f08028d;

  public static final int com_facebook_auth_dialog_cancel_background = 0x7f08028e;

  public static final int com_facebook_auth_dialog_header_background = 0x7f08028f;

  public static final int com_facebook_button_background = 0x7f080290;

  public static final int com_facebook_button_icon = 0x7f080291;

  public static final int com_facebook_button_like_background = 0x7f080292;

  public static final int com_facebook_button_like_icon_selected = 0x7f080293;

  public static final int com_facebook_button_send_background = 0x7f080294;

  public static final int com_facebook_button_send_icon_blue = 0x7f080295;

  public static final int com_facebook_button_send_icon_white = 0x7f080296;

  public static final int com_facebook_close = 0x7f080297;

  public static final int com_facebook_favicon_blue = 0x7f080298;

  public static final int com_facebook_profile_picture_blank_portrait = 0x7f080299;

  public static final int com_facebook_profile_picture_blank_square = 0x7f08029a;

  public static final int com_facebook_send_button_icon = 0x7f08029b;

  public static final int com_facebook_tooltip_black_background = 0x7f08029c;

  public static final int com_facebook_tooltip_black_bottomnub = 0x7f08029d;

  public static final int com_facebook_tooltip_black_topnub = 0x7f08029e;

  public static final int com_facebook_tooltip_black_xout = 0x7f08029f;

  public static final int com_facebook_tooltip_blue_background = 0x7f0802a0;

  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0802a1;

  public static final int com_facebook_tooltip_blue_topnub = 0x7f0802a2;

  public static final int com_facebook_tooltip_blue_xout = 0x7f0802a3;

  public static final int common_full_open_on_phone = 0x7f0802a4;

  public static final int common_google_signin_btn_icon_dark = 0x7f0802a5;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0802a6;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0802a7;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0802a8;

  public static final int common_google_signin_btn_icon_disabled = 0x7f0802a9;

  public static final int common_google_signin_btn_icon_light = 0x7f0802aa;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f0802ab;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f0802ac;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0802ad;

  public static final int common_google_signin_btn_text_dark = 0x7f0802ae;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f0802af;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f0802b0;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0802b1;

  public static final int common_google_signin_btn_text_disabled = 0x7f0802b2;

  public static final int common_google_signin_btn_text_light = 0x7f0802b3;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0802b4;

  public static final int common_google_signin_btn_text_light_normal = 0x7f0802b5;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0802b6;

  /**
   * The value leaps from 0x7f0802b6 above to 0x7f080341 here, so the handles on either side share
   * nothing but their common leading digits.
   */
  public static final int googleg_disabled_color_18 = 0x7f080341;

  public static final int googleg_standard_color_18 = 0x7f080342;

  public static final int gradient_bottom = 0x7f080343;

  public static final int gradient_top = 0x7f080344;

  /**
   * 0x7f08055d and 0x7f08055e are adjacent, but icon_close below is at 0x7f080561, two values
   * further on, with no field for the values between.
   */
  public static final int icon_ad_banner = 0x7f08055d;

  public static final int icon_ad_interstitial = 0x7f08055e;

  public static final int icon_close = 0x7f080561;

  public static final int messenger_bubble_large_blue = 0x7f080580;

  public static final int messenger_bubble_large_white = 0x7f080581;

  public static final int messenger_bubble_small_blue = 0x7f080582;

  public static final int messenger_bubble_small_white = 0x7f080583;

  public static final int messenger_button_blue_bg_round = 0x7f080584;

  public static final int messenger_button_blue_bg_selector = 0x7f080585;

  public static final int messenger_button_send_round_shadow = 0x7f080586;

  public static final int messenger_button_white_bg_round = 0x7f080587;

  public static final int messenger_button_white_bg_selector = 0x7f080588;

  /**
   * The value jumps 12 from 0x7f080588 above to 0x7f080594 here. From here through
   * notify_panel_notification_icon_bg the values run one apart.
   */
  public static final int notification_action_background = 0x7f080594;

  public static final int notification_bg = 0x7f080595;

  public static final int notification_bg_low = 0x7f080596;

  public static final int notification_bg_low_normal = 0x7f080597;

  public static final int notification_bg_low_pressed = 0x7f080598;

  public static final int notification_bg_normal = 0x7f080599;

  public static final int notification_bg_normal_pressed = 0x7f08059a;

  public static final int notification_icon_background = 0x7f08059b;

  public static final int notification_template_icon_bg = 0x7f08059c;

  public static final int notification_template_icon_low_bg = 0x7f08059d;

  public static final int notification_tile_bg = 0x7f08059e;

  public static final int notify_panel_notification_icon_bg = 0x7f08059f;

  /**
   * The values skip from 0x7f08059f above to 0x7f0806e0 here, and again to 0x7f0806f7 for the next
   * group.
   */
  public static final int tooltip_frame_dark = 0x7f0806e0;

  public static final int tooltip_frame_light = 0x7f0806e1;

  /**
   * From this field to the last one the values run without gaps, rising by one per name in
   * alphabetical order, from 0x7f0806f7 to 0x7f0807aa.
   */
  public static final int tt_ad_arrow_backward = 0x7f0806f7;

  public static final int tt_ad_arrow_forward = 0x7f0806f8;

  public static final int tt_ad_closed_background_300_250 = 0x7f0806f9;

  public static final int tt_ad_closed_background_320_50 = 0x7f0806fa;

  public static final int tt_ad_closed_logo_red = 0x7f0806fb;

  public static final int tt_ad_cover_btn_begin_bg = 0x7f0806fc;

  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f0806fd;

  public static final int tt_ad_download_progress_bar_horizontal = 0x7f0806fe;

  public static final int tt_ad_feedback = 0x7f0806ff;

  public static final int tt_ad_landing_loading_three_left = 0x7f080700;

  public static final int tt_ad_landing_loading_three_mid = 0x7f080701;

  public static final int tt_ad_landing_loading_three_right = 0x7f080702;

  public static final int tt_ad_link = 0x7f080703;

  public static final int tt_ad_loading_rect = 0x7f080704;

  public static final int tt_ad_loading_three_left = 0x7f080705;

  public static final int tt_ad_loading_three_mid = 0x7f080706;

  public static final int tt_ad_loading_three_right = 0x7f080707;

  public static final int tt_ad_logo = 0x7f080708;

  public static final int tt_ad_logo_new = 0x7f080709;

  public static final int tt_ad_logo_reward_full = 0x7f08070a;

  public static final int tt_ad_refresh = 0x7f08070b;

  public static final int tt_ad_report_info_bg = 0x7f08070c;

  public static final int tt_ad_report_info_button_bg = 0x7f08070d;

  public static final int tt_ad_skip_btn_bg = 0x7f08070e;

  public static final int tt_ad_skip_btn_bg2 = 0x7f08070f;

  public static final int tt_ad_threedots = 0x7f080710;

  public static final int tt_ad_xmark = 0x7f080711;

  public static final int tt_app_open_top_bg = 0x7f080712;

  public static final int tt_back_video = 0x7f080713;

  public static final int tt_backup_btn_1 = 0x7f080714;

  public static final int tt_backup_btn_2 = 0x7f080715;

  public static final int tt_browser_download_selector = 0x7f080716;

  public static final int tt_browser_progress_style = 0x7f080717;

  public static final int tt_button_back = 0x7f080718;

  public static final int tt_circle_solid_mian = 0x7f080719;

  public static final int tt_close_btn = 0x7f08071a;

  public static final int tt_close_move_detail = 0x7f08071b;

  public static final int tt_close_move_details_normal = 0x7f08071c;

  public static final int tt_close_move_details_pressed = 0x7f08071d;

  public static final int tt_custom_dialog_bg = 0x7f08071e;

  public static final int tt_detail_video_btn_bg = 0x7f08071f;

  public static final int tt_dislike_bottom_seletor = 0x7f080720;

  public static final int tt_dislike_cancle_bg_selector = 0x7f080721;

  public static final int tt_dislike_dialog_bg = 0x7f080722;

  public static final int tt_dislike_icon = 0x7f080723;

  public static final int tt_dislike_icon2 = 0x7f080724;

  public static final int tt_dislike_middle_seletor = 0x7f080725;

  public static final int tt_dislike_top_bg = 0x7f080726;

  public static final int tt_dislike_top_seletor = 0x7f080727;

  public static final int tt_download_corner_bg = 0x7f080728;

  public static final int tt_enlarge_video = 0x7f080729;

  public static final int tt_forward_video = 0x7f08072a;

  public static final int tt_full_reward_loading_progress_style = 0x7f08072b;

  public static final int tt_interact_circle = 0x7f08072c;

  public static final int tt_interact_four_transparent_round_rect = 0x7f08072d;

  public static final int tt_interact_oval = 0x7f08072e;

  public static final int tt_interact_round_rect = 0x7f08072f;

  public static final int tt_interact_round_rect_stroke = 0x7f080730;

  public static final int tt_item_background_material = 0x7f080731;

  public static final int tt_landingpage_loading_1_progress_style = 0x7f080732;

  public static final int tt_landingpage_loading_text_rect = 0x7f080733;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f080734;

  public static final int tt_leftbackicon_selector = 0x7f080735;

  public static final int tt_leftbackicon_selector_for_dark = 0x7f080736;

  public static final int tt_lefterbackicon_titlebar = 0x7f080737;

  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f080738;

  public static final int tt_lefterbackicon_titlebar_press = 0x7f080739;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f08073a;

  public static final int tt_mute = 0x7f08073b;

  public static final int tt_mute_btn_bg = 0x7f08073c;

  public static final int tt_new_pause_video = 0x7f08073d;

  public static final int tt_new_pause_video_press = 0x7f08073e;

  public static final int tt_new_play_video = 0x7f08073f;

  public static final int tt_normalscreen_loading = 0x7f080740;

  public static final int tt_pangle_ad_close_btn_bg = 0x7f080741;

  public static final int tt_pangle_ad_close_drawable = 0x7f080742;

  public static final int tt_pangle_ad_mute_btn_bg = 0x7f080743;

  public static final int tt_pangle_banner_btn_bg = 0x7f080744;

  public static final int tt_pangle_btn_bg = 0x7f080745;

  public static final int tt_pangle_close_icon = 0x7f080746;

  public static final int tt_pangle_logo_white = 0x7f080747;

  public static final int tt_pangle_star_empty_bg = 0x7f080748;

  public static final int tt_pangle_star_full_bg = 0x7f080749;

  public static final int tt_play_movebar_textpage = 0x7f08074a;

  public static final int tt_playable_btn_bk = 0x7f08074b;

  public static final int tt_playable_progress_style = 0x7f08074c;

  public static final int tt_privacy_back_icon = 0x7f08074d;

  public static final int tt_privacy_bg = 0x7f08074e;

  public static final int tt_privacy_btn_bg = 0x7f08074f;

  public static final int tt_privacy_progress_style = 0x7f080750;

  public static final int tt_privacy_webview_bg = 0x7f080751;

  public static final int tt_refreshing_video_textpage = 0x7f080752;

  public static final int tt_refreshing_video_textpage_normal = 0x7f080753;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f080754;

  public static final int tt_reward_countdown_bg = 0x7f080755;

  public static final int tt_reward_dislike_icon = 0x7f080756;

  public static final int tt_reward_full_feedback = 0x7f080757;

  public static final int tt_reward_full_mute = 0x7f080758;

  public static final int tt_reward_full_new_bar_bg = 0x7f080759;

  public static final int tt_reward_full_new_bar_btn_bg = 0x7f08075a;

  public static final int tt_reward_full_unmute = 0x7f08075b;

  public static final int tt_reward_full_video_backup_btn_bg = 0x7f08075c;

  public static final int tt_reward_video_download_btn_bg = 0x7f08075d;

  public static final int tt_seek_progress = 0x7f08075e;

  public static final int tt_seek_thumb = 0x7f08075f;

  public static final int tt_seek_thumb_fullscreen = 0x7f080760;

  public static final int tt_seek_thumb_fullscreen_press = 0x7f080761;

  public static final int tt_seek_thumb_fullscreen_selector = 0x7f080762;

  public static final int tt_seek_thumb_normal = 0x7f080763;

  public static final int tt_seek_thumb_press = 0x7f080764;

  public static final int tt_shadow_btn_back = 0x7f080765;

  public static final int tt_shadow_btn_back_withoutnight = 0x7f080766;

  public static final int tt_shadow_fullscreen_top = 0x7f080767;

  public static final int tt_shadow_lefterback_titlebar = 0x7f080768;

  public static final int tt_shadow_lefterback_titlebar_press = 0x7f080769;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f08076a;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f08076b;

  public static final int tt_shrink_fullscreen = 0x7f08076c;

  public static final int tt_shrink_video = 0x7f08076d;

  public static final int tt_skip_btn = 0x7f08076e;

  /**
   * The numbered names sort as text, so tt_slide_up_10 at 0x7f080770 follows tt_slide_up_1 at
   * 0x7f08076f. Code that steps through frames must map each frame number to its own field, since
   * tt_slide_up_1 + 1 gives tt_slide_up_10, not tt_slide_up_2.
   */
  public static final int tt_slide_up_1 = 0x7f08076f;

  public static final int tt_slide_up_10 = 0x7f080770;

  public static final int tt_slide_up_11 = 0x7f080771;

  public static final int tt_slide_up_12 = 0x7f080772;

  public static final int tt_slide_up_13 = 0x7f080773;

  public static final int tt_slide_up_14 = 0x7f080774;

  public static final int tt_slide_up_15 = 0x7f080775;

  /**
   * The numbered run picks up again with 2 here: names 2 through 9 take the eight consecutive
   * values 0x7f080776 to 0x7f08077d, after 10 through 15.
   */
  public static final int tt_slide_up_2 = 0x7f080776;

  public static final int tt_slide_up_3 = 0x7f080777;

  public static final int tt_slide_up_4 = 0x7f080778;

  public static final int tt_slide_up_5 = 0x7f080779;

  public static final int tt_slide_up_6 = 0x7f08077a;

  public static final int tt_slide_up_7 = 0x7f08077b;

  public static final int tt_slide_up_8 = 0x7f08077c;

  public static final int tt_slide_up_9 = 0x7f08077d;

  public static final int tt_splash_brush_bg = 0x7f08077e;

  public static final int tt_splash_hand = 0x7f08077f;

  public static final int tt_splash_hand2 = 0x7f080780;

  public static final int tt_splash_hand3 = 0x7f080781;

  public static final int tt_splash_mute = 0x7f080782;

  public static final int tt_splash_rock = 0x7f080783;

  public static final int tt_splash_shake_hand = 0x7f080784;

  public static final int tt_splash_slide_right_bg = 0x7f080785;

  public static final int tt_splash_slide_right_circle = 0x7f080786;

  /**
   * This name carries a number, but it is the only numbered entry under its prefix in this class,
   * so it is not part of a run like the tt_slide_up_ fields.
   */
  public static final int tt_splash_slide_up_10 = 0x7f080787;

  public static final int tt_splash_slide_up_arrow = 0x7f080788;

  public static final int tt_splash_slide_up_bg = 0x7f080789;

  public static final int tt_splash_slide_up_circle = 0x7f08078a;

  public static final int tt_splash_slide_up_finger = 0x7f08078b;

  public static final int tt_splash_twist = 0x7f08078c;

  public static final int tt_splash_unlock_btn_bg = 0x7f08078d;

  public static final int tt_splash_unlock_icon_empty = 0x7f08078e;

  public static final int tt_splash_unlock_image_arrow = 0x7f08078f;

  public static final int tt_splash_unlock_image_go = 0x7f080790;

  public static final int tt_splash_unmute = 0x7f080791;

  public static final int tt_star = 0x7f080792;

  public static final int tt_star_thick = 0x7f080793;

  public static final int tt_stop_movebar_textpage = 0x7f080794;

  public static final int tt_suggestion_logo = 0x7f080795;

  public static final int tt_titlebar_close = 0x7f080796;

  public static final int tt_titlebar_close_drawable = 0x7f080797;

  public static final int tt_titlebar_close_for_dark = 0x7f080798;

  public static final int tt_titlebar_close_press = 0x7f080799;

  public static final int tt_titlebar_close_press_for_dark = 0x7f08079a;

  public static final int tt_titlebar_close_seletor = 0x7f08079b;

  public static final int tt_titlebar_close_seletor_for_dark = 0x7f08079c;

  public static final int tt_unmute = 0x7f08079d;

  public static final int tt_up_slide = 0x7f08079e;

  public static final int tt_user = 0x7f08079f;

  public static final int tt_user_info = 0x7f0807a0;

  public static final int tt_video_black_desc_gradient = 0x7f0807a1;

  public static final int tt_video_close = 0x7f0807a2;

  public static final int tt_video_close_drawable = 0x7f0807a3;

  public static final int tt_video_loading_progress_bar = 0x7f0807a4;

  public static final int tt_video_progress = 0x7f0807a5;

  public static final int tt_video_progress_drawable = 0x7f0807a6;

  public static final int tt_white_lefterbackicon_titlebar = 0x7f0807a7;

  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0807a8;

  public static final int tt_white_righterbackicon_titlebar = 0x7f0807a9;

  /**
   * This is the highest value in the class. A new name that sorts earlier in the alphabet would
   * sit between existing names, not after this one.
   */
  public static final int tt_white_slide_up = 0x7f0807aa;

  /**
   * Private and empty, so no instance can be created; the class exists only to hold the constants
   * above.
   */
  private R$drawable() {
  }
}
