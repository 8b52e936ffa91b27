/*
 * Holds integer view identifiers. The interstitial ones match the lookups in
 * FlowInterstitialActivity for its container, close button, images and texts. Changing a value
 * changes which view those findViewById calls return.
 */
package com.lanbelor.ads.impl;

public final class R$id {
  public static int _ad_options_view = 2131427356;

  public static int adContentView = 2131427448;

  public static int mFlowBannerCtaTv = 2131428841;

  public static int mFlowBannerDescTv = 2131428842;

  public static int mFlowBannerIconIv = 2131428843;

  public static int mFlowBannerMainIv = 2131428844;

  public static int mFlowBannerTitleTv = 2131428845;

  public static int mFlowInterstitialAdBigImgIv = 2131428846;

  public static int mFlowInterstitialAdCloseIv = 2131428847;

  public static int mFlowInterstitialAdCtaTv = 2131428848;

  public static int mFlowInterstitialAdDescTv = 2131428849;

  public static int mFlowInterstitialAdIconIv = 2131428850;

  public static int mFlowInterstitialAdTitleTv = 2131428851;

  public static int mFlowInterstitialBgIv = 2131428852;

  private R$id() {}
}
