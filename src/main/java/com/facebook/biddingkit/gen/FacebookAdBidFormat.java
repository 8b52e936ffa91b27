package com.facebook.biddingkit.gen;

/**
 * The ad formats Audience Network takes bids for, with what the bid request (OpenRTB "imp") says
 * about each: the object the size goes under, whether it is an interstitial, and the size
 * (-1 for a native layout the app sizes itself, 0 for full screen).
 */
public enum FacebookAdBidFormat {
    NATIVE("native", 0, -1, -1),
    NATIVE_BANNER("native", 0, -1, -1),
    INTERSTITIAL("banner", 1, 0, 0),
    REWARDED_VIDEO("video", 1, 0, 0);

    private final String formatLabel;
    private final int instl;
    private final int width;
    private final int height;

    FacebookAdBidFormat(String formatLabel, int instl, int width, int height) {
        this.formatLabel = formatLabel;
        this.instl = instl;
        this.width = width;
        this.height = height;
    }

    public String getFormatLabel() {
        return formatLabel;
    }

    public int getInstl() {
        return instl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
