/*
 * Immutable value object describing a screen's size in pixels and dp, plus dpi and pxRatio. All
 * six fields are set once in the constructor and exposed both as public final fields and through
 * getters. equals, hashCode and toString cover all six fields in the same order, so two instances
 * built from the same numbers compare equal and hash alike.
 */
package com.moloco.sdk.common_adapter_internal;

public final class ScreenData {
    public final int widthPx;
    public final int heightPx;
    public final float widthDp;
    public final float heightDp;
    public final int dpi;
    public final float pxRatio;

    public ScreenData(int widthPx, int heightPx, float widthDp, float heightDp, int dpi, float pxRatio) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.dpi = dpi;
        this.pxRatio = pxRatio;
    }

    public final int getWidthPx() {
        return this.widthPx;
    }

    public final int getHeightPx() {
        return this.heightPx;
    }

    public final float getWidthDp() {
        return this.widthDp;
    }

    public final float getHeightDp() {
        return this.heightDp;
    }

    public final int getDpi() {
        return this.dpi;
    }

    public final float getPxRatio() {
        return this.pxRatio;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScreenData)) {
            return false;
        }
        ScreenData screenData = (ScreenData) other;
        if (this.widthPx != screenData.widthPx) {
            return false;
        }
        if (this.heightPx != screenData.heightPx) {
            return false;
        }
        // Float.compare is used instead of != so that NaN equals NaN and 0.0f differs from -0.0f,
        // matching the bit-based floatToIntBits hashing below.
        if (!(Float.compare(this.widthDp, screenData.widthDp) == 0)) {
            return false;
        }
        if (!(Float.compare(this.heightDp, screenData.heightDp) == 0)) {
            return false;
        }
        if (this.dpi != screenData.dpi) {
            return false;
        }
        return Float.compare(this.pxRatio, screenData.pxRatio) == 0;
    }

    public int hashCode() {
        // Standard 31-multiplier fold over all six fields in declaration order, with floats hashed
        // by their bit patterns. For example, widthPx 1 and heightPx 2 give 33 after the first two
        // steps. Overflow wraps silently, which is harmless for a hash.
        return (((((((((this.widthPx * 31) + this.heightPx) * 31) + Float.floatToIntBits(this.widthDp)) * 31) + Float.floatToIntBits(this.heightDp)) * 31) + this.dpi) * 31) + Float.floatToIntBits(this.pxRatio);
    }

    public String toString() {
        return "ScreenData(widthPx=" + this.widthPx + ", heightPx=" + this.heightPx + ", widthDp=" + this.widthDp + ", heightDp=" + this.heightDp + ", dpi=" + this.dpi + ", pxRatio=" + this.pxRatio + ")";
    }
}
