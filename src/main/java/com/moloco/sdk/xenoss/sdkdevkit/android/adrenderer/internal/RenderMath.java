/*
 * Divides an int by a float in float arithmetic, so 3 and 2f give 1.5f.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public abstract class RenderMath {
    public static final float ratio(int numerator, float denominator) {
        // A zero denominator gives Infinity or NaN rather than throwing.
        return numerator / denominator;
    }
}
