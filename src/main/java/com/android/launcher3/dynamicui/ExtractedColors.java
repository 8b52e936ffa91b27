package com.android.launcher3.dynamicui;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

/**
 * The colours taken from the wallpaper: its vibrant colour and a tint for the dock that stays
 * readable over the wallpaper's bottom. Stored as a comma-separated list of ints.
 */
public class ExtractedColors {
    public static final int VERSION = 1;

    public static final int VERSION_INDEX = 0;
    public static final int HOTSEAT_INDEX = 1;
    public static final int VIBRANT_INDEX = 2;
    public static final int NUM_COLOR_PROFILES = 3;

    public static final int DEFAULT_LIGHT = Color.WHITE;
    public static final int DEFAULT_DARK = Color.BLACK;
    /** Transparent: no extracted colour. */
    public static final int DEFAULT_COLOR = Color.TRANSPARENT;

    /** A palette whose population is this much light (or dark) counts as super light (dark). */
    private static final float MIN_CONTRAST_RATIO = 0.75f;

    private final int[] mColors = new int[NUM_COLOR_PROFILES];

    public ExtractedColors() {
        mColors[VERSION_INDEX] = VERSION;
        for (int i = 1; i < NUM_COLOR_PROFILES; i++) {
            mColors[i] = DEFAULT_COLOR;
        }
    }

    public int getColor(int index) {
        return mColors[index];
    }

    /** A null palette (live wallpaper, or no access to it) leaves the default colour. */
    public void updatePalette(Palette palette) {
        mColors[VIBRANT_INDEX] = palette == null ? DEFAULT_COLOR : palette.getVibrantColor(DEFAULT_COLOR);
    }

    /**
     * Dark tint over a very light dock area, light tint over a very dark one, and no tint
     * otherwise.
     */
    public void updateHotseatPalette(Palette hotseatPalette) {
        int hotseatColor;
        if (hotseatPalette != null && isSuperLight(hotseatPalette)) {
            hotseatColor = ColorUtils.setAlphaComponent(DEFAULT_DARK, (int) (0.12f * 255));
        } else if (hotseatPalette != null && isSuperDark(hotseatPalette)) {
            hotseatColor = ColorUtils.setAlphaComponent(DEFAULT_LIGHT, (int) (0.18f * 255));
        } else {
            hotseatColor = DEFAULT_COLOR;
        }
        mColors[HOTSEAT_INDEX] = hotseatColor;
    }

    public String encodeAsString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mColors.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(mColors[i]);
        }
        return sb.toString();
    }

    /** Reads colours written by encodeAsString; a missing or other-version value keeps defaults. */
    public void decodeFromString(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return;
        }
        String[] parts = encoded.split(",");
        try {
            if (Integer.parseInt(parts[VERSION_INDEX]) != VERSION) {
                return;
            }
            for (int i = 1; i < Math.min(parts.length, NUM_COLOR_PROFILES); i++) {
                mColors[i] = Integer.parseInt(parts[i]);
            }
        } catch (NumberFormatException e) {
            // Keep the defaults.
        }
    }

    private static boolean isSuperLight(Palette palette) {
        return shareOfSwatches(palette, true) >= MIN_CONTRAST_RATIO;
    }

    private static boolean isSuperDark(Palette palette) {
        return shareOfSwatches(palette, false) >= MIN_CONTRAST_RATIO;
    }

    /** The share of the palette's pixels that are light (or dark) swatches. */
    private static float shareOfSwatches(Palette palette, boolean light) {
        int total = 0;
        int matching = 0;
        for (Palette.Swatch swatch : palette.getSwatches()) {
            total += swatch.getPopulation();
            boolean isLight = ColorUtils.calculateLuminance(swatch.getRgb()) > 0.5;
            if (isLight == light) {
                matching += swatch.getPopulation();
            }
        }
        return total == 0 ? 0f : (float) matching / total;
    }
}
