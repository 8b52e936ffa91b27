/*
 * Holds an immutable bid request's size, ad count, ad type and payload, and reports fixed API and
 * protocol versions of 1. Construction is package-private, so outside code uses forVideo, which
 * builds a single 320-by-480 video request.
 */
package com.zenbevio.biddingkit.gen;

public class BidRequest {

    private final int width;
    private final int height;
    private final int maxAds;
    private final String adType;
    private final String payload;

    BidRequest(int width, int height, int maxAds, String adType, String payload) {
        this.width = width;
        this.height = height;
        this.maxAds = maxAds;
        this.adType = adType;
        this.payload = payload;
    }

    public int getApiVersion() {
        return 1;
    }

    public int getProtocolVersion() {
        return 1;
    }

    public String getAdType() {
        return this.adType;
    }

    /**
     * The stored width is the landscape width; for forVideo, landscape gives 320 and portrait
     * gives 480, while getHeight gives the reverse.
     */
    public int getWidth(boolean isLandscape) {
        return isLandscape ? this.width : this.height;
    }

    public int getHeight(boolean isLandscape) {
        return isLandscape ? this.height : this.width;
    }

    public int getMaxAds() {
        return this.maxAds;
    }

    public String getPayload() {
        return this.payload;
    }

    public static BidRequest forVideo(String payload) {
        return new BidRequest(320, 480, 1, "video", payload);
    }
}
