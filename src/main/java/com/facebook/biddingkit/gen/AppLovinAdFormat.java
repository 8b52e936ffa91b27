package com.facebook.biddingkit.gen;

/**
 * The ad formats AppLovin takes bids for, with what its bid request (OpenRTB "imp") says about
 * each: the object label(s) the size goes under, whether it is an interstitial, the rewarded type,
 * and the size in dp for portrait and landscape.
 */
public enum AppLovinAdFormat {
    BANNER("banner", "", 0, "", 320, 50, 320, 50),
    INTERSTITIAL("banner", "video", 1, "", 320, 480, 480, 320),
    REWARDED_VIDEO("video", "", 1, "rewarded", 320, 480, 480, 320);

    private final String formatLabel;
    private final String secondFormatLabel;
    private final int instl;
    private final String rewarded;
    private final int portraitWidth;
    private final int portraitHeight;
    private final int landscapeWidth;
    private final int landscapeHeight;

    AppLovinAdFormat(String formatLabel, String secondFormatLabel, int instl, String rewarded,
                     int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight) {
        this.formatLabel = formatLabel;
        this.secondFormatLabel = secondFormatLabel;
        this.instl = instl;
        this.rewarded = rewarded;
        this.portraitWidth = portraitWidth;
        this.portraitHeight = portraitHeight;
        this.landscapeWidth = landscapeWidth;
        this.landscapeHeight = landscapeHeight;
    }

    public String getFormatLabel() {
        return formatLabel;
    }

    /** A second label the size is also sent under, or "" for none. */
    public String getSecondFormatLabelLabel() {
        return secondFormatLabel;
    }

    public int getInstl() {
        return instl;
    }

    /** The rewarded type, or "" for a format that is not rewarded. */
    public String getRewarded() {
        return rewarded;
    }

    public int getWidth(boolean landscape) {
        return landscape ? landscapeWidth : portraitWidth;
    }

    public int getHeight(boolean landscape) {
        return landscape ? landscapeHeight : portraitHeight;
    }
}
