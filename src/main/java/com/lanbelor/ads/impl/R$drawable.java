/*
 * Holds the integer identifiers of six drawable resources as public static fields. The fields are
 * not final, so any code can reassign them, and the private constructor prevents instances.
 */
package com.lanbelor.ads.impl;

public final class R$drawable {
  public static int _default_banner_cta_50 = 2131230813;

  public static int _default_interstitial_close_bg = 2131230814;

  public static int _default_interstitial_cta = 2131230815;

  public static int _flow_interstitial_ad_close = 2131230817;

  public static int _flow_interstitial_ad_flag = 2131230818;

  public static int admob_adchioce = 2131230944;

  private R$drawable() {}
}
