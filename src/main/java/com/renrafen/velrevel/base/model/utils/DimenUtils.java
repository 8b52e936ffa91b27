/*
 * Converts sp and dp to pixels with the system Resources display metrics rather than an app
 * context's.
 */
package com.renrafen.velrevel.base.model.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public final class DimenUtils {
    public static final float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static final int dpToPxInt(int dp) {
        // The cast truncates toward zero: 3 dp at density 1.5 gives 4.5, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
