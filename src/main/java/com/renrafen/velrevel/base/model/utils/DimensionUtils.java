/*
 * Converts dp and sp values to pixels with TypedValue.applyDimension. The density comes from
 * Resources.getSystem rather than from any app or activity context.
 */
package com.renrafen.velrevel.base.model.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Uses system display metrics.
 */
public final class DimensionUtils {
    public static final float dpToPx(float dp) {
        Resources systemRs = Resources.getSystem();
        DisplayMetrics displayMetrics = systemRs.getDisplayMetrics();
        // Example: at density 2.0, 16 dp gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public static final int dpToPxInt(int dp) {
        Resources systemRs = Resources.getSystem();
        DisplayMetrics displayMetrics = systemRs.getDisplayMetrics();
        // The cast truncates, so 1 dp at density 1.5 gives 1 px, not 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public static final float spToPx(float sp) {
        Resources systemRs = Resources.getSystem();
        DisplayMetrics displayMetrics = systemRs.getDisplayMetrics();
        // Scales by scaledDensity, which includes the font scale, so the result grows with the
        // user's text size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics);
    }
}
