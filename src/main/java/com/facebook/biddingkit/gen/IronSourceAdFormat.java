package com.facebook.biddingkit.gen;

/** The ad formats ironSource takes bids for, with the OpenRTB "instl" flag each one's imp carries. */
public enum IronSourceAdFormat {
    BANNER(0),
    INTERSTITIAL(1),
    REWARDED_VIDEO(1);

    private final int instl;

    IronSourceAdFormat(int instl) {
        this.instl = instl;
    }

    public int getInstl() {
        return instl;
    }
}
