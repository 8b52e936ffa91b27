/*
 * Integer resource identifiers, each a static final int set inline; the values are lookup keys,
 * not the durations, counts or alpha levels their names suggest.
 */
package com.file.explorer.clean;

public final class R$integer {
  /**
   * Inline constant initializers make every field here a compile-time constant, copied into any
   * class that reads it.
   */
  public static final int abc_config_activityDefaultDur=0x7f0c0000;

  public static final int abc_config_activityShortDur=0x7f0c0001;

  public static final int app_bar_elevation_anim_duration=0x7f0c0004;

  public static final int bottom_sheet_slide_duration=0x7f0c0005;

  public static final int cancel_button_image_alpha=0x7f0c0006;

  public static final int config_tooltipAnimTime=0x7f0c001e;

  public static final int design_snackbar_text_max_lines=0x7f0c0022;

  public static final int design_tab_indicator_anim_duration_ms=0x7f0c0023;

  /**
   * Holds the ID of the version resource, not a version number.
   */
  public static final int google_play_services_version=0x7f0c0026;

  public static final int hide_password_duration=0x7f0c0027;

  public static final int mtrl_badge_max_character_count=0x7f0c0028;

  public static final int mtrl_btn_anim_delay_ms=0x7f0c0029;

  public static final int mtrl_btn_anim_duration_ms=0x7f0c002a;

  public static final int mtrl_calendar_header_orientation=0x7f0c002b;

  public static final int mtrl_calendar_selection_text_lines=0x7f0c002c;

  public static final int mtrl_calendar_year_selector_span=0x7f0c002d;

  public static final int mtrl_card_anim_delay_ms=0x7f0c002e;

  public static final int mtrl_card_anim_duration_ms=0x7f0c002f;

  public static final int mtrl_chip_anim_duration=0x7f0c0030;

  public static final int mtrl_tab_indicator_anim_duration_ms=0x7f0c0031;

  /**
   * The show and hide password durations are separate entries with distinct IDs.
   */
  public static final int show_password_duration=0x7f0c004c;

  public static final int status_bar_notification_info_maxnum=0x7f0c004d;

  /**
   * The private constructor keeps the class a holder of constants with no instances.
   */
  private R$integer() {}
}
