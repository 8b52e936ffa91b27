/*
 * Holds the integer identifiers of four layouts. FlowInterstitialActivity inflates the two
 * interstitial ones as its window content and its ad body.
 */
package com.lanbelor.ads.impl;

public final class R$layout {
  public static int _default_flow_banner_ad_layout_250 = 2131623941;

  public static int _default_flow_banner_ad_layout_50 = 2131623942;

  public static int _default_flow_intersitial_ad_content = 2131623943;

  public static int _default_flow_intersitial_ad_layout = 2131623944;

  private R$layout() {}
}
