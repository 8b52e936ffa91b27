package com.lanbelor.ads.avazusdk.banner;

/**
 * Sizes of a banner of the in-house ad SDK, in dp: the 320x50 strip and the 300x250 rectangle. Each
 * takes the creative picture of its own size.
 */
public enum AdSize {
    BANNER_HEIGHT_50(320, 50),
    BANNER_HEIGHT_250(300, 250);

    private final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
