package com.zenbevio.biddingkit.gen;

/** Supported IronSource ad formats. */
public enum IronSourceAdFormat {

  /** An interstitial format ad. */
  INTERSTITIAL(1, "interstitial"),

  /** A rewarded video format ad. */
  REWARDED_VIDEO(0, "rewarded");

  /**
   * Interstitial maps to 1 and rewarded video to 0, each paired with its placement string. The
   * values are explicit, so reordering the constants does not change them.
   */
  private final int mInstl;
  private final String mPlacementType;

  IronSourceAdFormat(int instl, String placementType) {
    mInstl = instl;
    mPlacementType = placementType;
  }

  /**
   * Returns the internal IronSource value representing this ad format.
   *
   * @return internal IronSource value.
   */
  public int getInstl() {
    return mInstl;
  }

  /**
   * Returns the internal IronSource placement representing this ad format.
   *
   * @return internal IronSource value.
   */
  public String getPlacementType() {
    return mPlacementType;
  }
}
