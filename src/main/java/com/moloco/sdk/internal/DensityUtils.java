/*
 * Converts dp to pixels using the system display density.
 */
package com.moloco.sdk.internal;

import android.content.res.Resources;

public abstract class DensityUtils {

    public static final int dpToPx(int dp) {
        // The cast truncates, so 10 dp at density 2.625 gives 26.25, which becomes 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
