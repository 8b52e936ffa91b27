package com.facebook.biddingkit.gen;

/**
 * The ad formats Chartboost takes bids for, with what its bid request (OpenRTB "imp") says about
 * each: the size, the position (OpenRTB: 0 unknown, 7 full screen), whether it is an
 * interstitial, whether a video object goes with it, and Chartboost's placement type.
 */
public enum ChartboostAdFormat {
    BANNER(320, 50, 0, 0, false, "banner"),
    INTERSTITIAL(320, 480, 7, 1, true, "interstitial"),
    REWARDED(320, 480, 7, 1, true, "rewarded");

    private final int width;
    private final int height;
    private final int pos;
    private final int instl;
    private final boolean video;
    private final String placementType;

    ChartboostAdFormat(int width, int height, int pos, int instl, boolean video, String placementType) {
        this.width = width;
        this.height = height;
        this.pos = pos;
        this.instl = instl;
        this.video = video;
        this.placementType = placementType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPos() {
        return pos;
    }

    public int getInstl() {
        return instl;
    }

    public boolean hasVideo() {
        return video;
    }

    public String getPlacementType() {
        return placementType;
    }
}
