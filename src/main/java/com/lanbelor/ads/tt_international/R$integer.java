/*
 * Holds int handles for integer resources, each resolved through Resources.getInteger to its
 * configured number. As compile-time constants, their values are inlined into callers when those
 * callers are compiled.
 */
package com.lanbelor.ads.tt_international;

public final class R$integer {
  public static final int abc_config_activityDefaultDur = 0x7f0c0000;

  public static final int abc_config_activityShortDur = 0x7f0c0001;

  public static final int cancel_button_image_alpha = 0x7f0c0006;

  public static final int config_tooltipAnimTime = 0x7f0c001e;

  public static final int google_play_services_version = 0x7f0c0026;

  public static final int status_bar_notification_info_maxnum = 0x7f0c004d;

  public static final int tt_video_progress_max = 0x7f0c004e;

  private R$integer() {
  }
}
