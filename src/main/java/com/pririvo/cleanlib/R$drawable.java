/*
 * Maps each drawable name to a distinct int handle, held as a public static field of a final class
 * that cannot be instantiated, so callers reach a handle only through the field name, as in
 * R$drawable.design_fab_background. The fields are not final, so javac does not fold their values
 * into calling classes as compile-time constants: each use reads the field when the code runs, and
 * none of them can serve as a case label in a switch. Values rise strictly in declaration order,
 * but they have gaps, so nothing may derive one handle from another by arithmetic.
 */
package com.pririvo.cleanlib;

public final class R$drawable {
  /**
   * First and lowest handle in the class; 0x7f080084 is 2131230852 in decimal (0x7f080000 is
   * 2131230720, plus 0x84 which is 132), which is the form it takes when printed as a plain int.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080084;

  public static int abc_action_bar_item_background_material = 0x7f080085;

  public static int abc_btn_borderless_material = 0x7f080086;

  public static int abc_btn_check_material = 0x7f080087;

  public static int abc_btn_check_material_anim = 0x7f080088;

  public static int abc_btn_check_to_on_mtrl_000 = 0x7f080089;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08008a;

  public static int abc_btn_colored_material = 0x7f08008b;

  public static int abc_btn_default_mtrl_shape = 0x7f08008c;

  public static int abc_btn_radio_material = 0x7f08008d;

  public static int abc_btn_radio_material_anim = 0x7f08008e;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08008f;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080090;

  /**
   * The suffixes 00001 and 00012 are part of the field names and match nothing in the values,
   * which run on consecutively as 0x7f080091 and 0x7f080092.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080091;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080092;

  public static int abc_cab_background_internal_bg = 0x7f080093;

  public static int abc_cab_background_top_material = 0x7f080094;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f080095;

  public static int abc_control_background_material = 0x7f080096;

  public static int abc_dialog_material_background = 0x7f080097;

  public static int abc_edit_text_material = 0x7f080098;

  public static int abc_ic_ab_back_material = 0x7f080099;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08009a;

  public static int abc_ic_clear_material = 0x7f08009b;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08009c;

  public static int abc_ic_go_search_api_material = 0x7f08009d;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08009e;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f08009f;

  public static int abc_ic_menu_overflow_material = 0x7f0800a0;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800a1;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800a2;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f0800a3;

  public static int abc_ic_search_api_material = 0x7f0800a4;

  public static int abc_ic_voice_search_api_material = 0x7f0800a5;

  public static int abc_item_background_holo_dark = 0x7f0800a6;

  public static int abc_item_background_holo_light = 0x7f0800a7;

  public static int abc_list_divider_material = 0x7f0800a8;

  public static int abc_list_divider_mtrl_alpha = 0x7f0800a9;

  public static int abc_list_focused_holo = 0x7f0800aa;

  public static int abc_list_longpressed_holo = 0x7f0800ab;

  public static int abc_list_pressed_holo_dark = 0x7f0800ac;

  public static int abc_list_pressed_holo_light = 0x7f0800ad;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f0800ae;

  public static int abc_list_selector_background_transition_holo_light = 0x7f0800af;

  public static int abc_list_selector_disabled_holo_dark = 0x7f0800b0;

  public static int abc_list_selector_disabled_holo_light = 0x7f0800b1;

  public static int abc_list_selector_holo_dark = 0x7f0800b2;

  public static int abc_list_selector_holo_light = 0x7f0800b3;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800b4;

  public static int abc_popup_background_mtrl_mult = 0x7f0800b5;

  public static int abc_ratingbar_indicator_material = 0x7f0800b6;

  public static int abc_ratingbar_material = 0x7f0800b7;

  public static int abc_ratingbar_small_material = 0x7f0800b8;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f0800b9;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800ba;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800bb;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f0800bc;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f0800bd;

  public static int abc_seekbar_thumb_material = 0x7f0800be;

  public static int abc_seekbar_tick_mark_material = 0x7f0800bf;

  public static int abc_seekbar_track_material = 0x7f0800c0;

  public static int abc_spinner_mtrl_am_alpha = 0x7f0800c1;

  public static int abc_spinner_textfield_background_material = 0x7f0800c2;

  /**
   * First gap: the previous field holds 0x7f0800c2 and this one 0x7f0800c5, so 0x7f0800c3 and
   * 0x7f0800c4 belong to no field here; code that steps from one handle to the next by adding 1
   * would land on a value with no name in this class.
   */
  public static int abc_switch_thumb_material = 0x7f0800c5;

  public static int abc_switch_track_mtrl_alpha = 0x7f0800c6;

  public static int abc_tab_indicator_material = 0x7f0800c7;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f0800c8;

  public static int abc_text_cursor_material = 0x7f0800c9;

  /**
   * Second gap of three values, from 0x7f0800c9 to 0x7f0800cd; the five text-field handles from
   * here to 0x7f0800d1 are again consecutive.
   */
  public static int abc_textfield_activated_mtrl_alpha = 0x7f0800cd;

  public static int abc_textfield_default_mtrl_alpha = 0x7f0800ce;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f0800cf;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f0800d0;

  public static int abc_textfield_search_material = 0x7f0800d1;

  public static int abc_vector_test = 0x7f0800d2;

  /**
   * Values jump here from 0x7f0800d2 to 0x7f080120; every handle from this line down is larger
   * than every handle above it, which keeps the whole list sorted.
   */
  public static int avd_hide_password = 0x7f080120;

  public static int avd_show_password = 0x7f080121;

  /**
   * Another jump, to 0x7f080220; the four checkbox handles run 0x7f080220 to 0x7f080223 and the
   * radio handles restart at 0x7f080228, leaving 0x7f080224 to 0x7f080227 unnamed.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f080220;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080221;

  public static int btn_checkbox_unchecked_mtrl = 0x7f080222;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080223;

  public static int btn_radio_off_mtrl = 0x7f080228;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080229;

  public static int btn_radio_on_mtrl = 0x7f08022a;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f08022b;

  public static int design_bottom_navigation_item_background = 0x7f08026e;

  public static int design_fab_background = 0x7f08026f;

  public static int design_ic_visibility = 0x7f080270;

  public static int design_ic_visibility_off = 0x7f080271;

  public static int design_password_eye = 0x7f080272;

  public static int design_snackbar_background = 0x7f080273;

  /**
   * This field and the next stand alone between wide gaps (0x7f0803d3, then 0x7f080464), so no
   * neighbour differs from either by one.
   */
  public static int ic_clock_black_24dp = 0x7f0803d3;

  public static int ic_keyboard_black_24dp = 0x7f080464;

  public static int ic_mtrl_checked_circle = 0x7f08047a;

  public static int ic_mtrl_chip_checked_black = 0x7f08047b;

  public static int ic_mtrl_chip_checked_circle = 0x7f08047c;

  public static int ic_mtrl_chip_close_circle = 0x7f08047d;

  public static int material_cursor_drawable = 0x7f08055a;

  public static int material_ic_calendar_black_24dp = 0x7f08055b;

  public static int material_ic_clear_black_24dp = 0x7f08055c;

  public static int material_ic_edit_black_24dp = 0x7f08055d;

  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08055e;

  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f08055f;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080560;

  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080561;

  public static int material_ic_menu_arrow_down_black_24dp = 0x7f080562;

  public static int material_ic_menu_arrow_up_black_24dp = 0x7f080563;

  /**
   * The mtrl_ group runs without holes from 0x7f080612 through navigation_empty_icon at
   * 0x7f08061b; the next value, 0x7f08061d, skips 0x7f08061c.
   */
  public static int mtrl_dialog_background = 0x7f080612;

  public static int mtrl_dropdown_arrow = 0x7f080613;

  public static int mtrl_ic_arrow_drop_down = 0x7f080614;

  public static int mtrl_ic_arrow_drop_up = 0x7f080615;

  public static int mtrl_ic_cancel = 0x7f080616;

  public static int mtrl_ic_error = 0x7f080617;

  public static int mtrl_popupmenu_background = 0x7f080618;

  public static int mtrl_popupmenu_background_dark = 0x7f080619;

  public static int mtrl_tabs_default_indicator = 0x7f08061a;

  public static int navigation_empty_icon = 0x7f08061b;

  public static int notification_action_background = 0x7f08061d;

  public static int notification_bg = 0x7f08061e;

  public static int notification_bg_low = 0x7f08061f;

  public static int notification_bg_low_normal = 0x7f080620;

  public static int notification_bg_low_pressed = 0x7f080621;

  public static int notification_bg_normal = 0x7f080622;

  public static int notification_bg_normal_pressed = 0x7f080623;

  public static int notification_icon_background = 0x7f080624;

  /**
   * Skips 0x7f080625, which lies between notification_icon_background and this field; the block
   * then continues unbroken to 0x7f080629.
   */
  public static int notification_template_icon_bg = 0x7f080626;

  public static int notification_template_icon_low_bg = 0x7f080627;

  public static int notification_tile_bg = 0x7f080628;

  public static int notify_panel_notification_icon_bg = 0x7f080629;

  /**
   * Because these fields are static and not final, assigning to one at run time changes the value
   * seen by every later reader in the same class loader, since no caller keeps its own copy.
   */
  public static int test_custom_background = 0x7f08076a;

  public static int tooltip_frame_dark = 0x7f080774;

  /**
   * Last and highest handle; with the first at 0x7f080084, the 131 fields span 0x7f0006f2 values,
   * far more than their count, which again shows the range is sparse.
   */
  public static int tooltip_frame_light = 0x7f080775;

  /**
   * The only constructor is private and the class is final, so no instance and no subclass can
   * exist; all access goes through the static fields.
   */
  private R$drawable() {}
}
