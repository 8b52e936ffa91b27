/*
 * Immutable value type for screen size in pixels and dp, density, dpi and per-axis dpi. Equality,
 * hashing and the string form all compare or print the same eight fields.
 */
package com.moloco.sdk.internal.services;

public final class ScreenInfo {
    public final int dpi;
    public final float density;
    public final float screenHeightDp;
    public final int screenHeightPx;
    public final float screenWidthDp;
    public final int screenWidthPx;
    public final float xdpi;
    public final float ydpi;

    /**
     * Parameters come in the order width, height, density, dpi, xdpi, ydpi, which differs from the
     * field declarations; swapping two arguments of the same type still compiles.
     */
    public ScreenInfo(int screenWidthPx, float screenWidthDp, int screenHeightPx, float screenHeightDp, float density, int dpi, float xdpi, float ydpi) {
        this.screenWidthPx = screenWidthPx;
        this.screenWidthDp = screenWidthDp;
        this.screenHeightPx = screenHeightPx;
        this.screenHeightDp = screenHeightDp;
        this.density = density;
        this.dpi = dpi;
        this.xdpi = xdpi;
        this.ydpi = ydpi;
    }

    public final float getDensity() {
        return this.density;
    }

    public final int getDpi() {
        return this.dpi;
    }

    public final float getScreenHeightDp() {
        return this.screenHeightDp;
    }

    public final int getScreenHeightPx() {
        return this.screenHeightPx;
    }

    public final float getScreenWidthDp() {
        return this.screenWidthDp;
    }

    public final int getScreenWidthPx() {
        return this.screenWidthPx;
    }

    public final float getXdpi() {
        return this.xdpi;
    }

    public final float getYdpi() {
        return this.ydpi;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScreenInfo)) {
            return false;
        }
        ScreenInfo screenInfo = (ScreenInfo) other;
        if (this.screenWidthPx != screenInfo.screenWidthPx) {
            return false;
        }
        // Float fields use Float.compare, so NaN equals NaN while 0.0f does not equal -0.0f. This
        // matches the bit-based hashCode.
        if (Float.compare(this.screenWidthDp, screenInfo.screenWidthDp) != 0) {
            return false;
        }
        if (this.screenHeightPx != screenInfo.screenHeightPx) {
            return false;
        }
        if (Float.compare(this.screenHeightDp, screenInfo.screenHeightDp) != 0) {
            return false;
        }
        if (Float.compare(this.density, screenInfo.density) != 0) {
            return false;
        }
        if (this.dpi != screenInfo.dpi) {
            return false;
        }
        if (Float.compare(this.xdpi, screenInfo.xdpi) != 0) {
            return false;
        }
        return Float.compare(this.ydpi, screenInfo.ydpi) == 0;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash over the same eight fields in constructor order, with
        // floatToIntBits for floats so equal objects hash equally. For example, screenWidthPx 1
        // with every other field 0 gives 31^7 = 27512614111, which wraps in int arithmetic to
        // 1742810335.
        return ((((((this.screenWidthPx * 31 + Float.floatToIntBits(this.screenWidthDp)) * 31 + this.screenHeightPx) * 31 + Float.floatToIntBits(this.screenHeightDp)) * 31 + Float.floatToIntBits(this.density)) * 31 + this.dpi) * 31 + Float.floatToIntBits(this.xdpi)) * 31 + Float.floatToIntBits(this.ydpi);
    }

    @Override
    public String toString() {
        // Floats print through Float.toString, so a whole-number density such as 2 appears as 2.0.
        return "ScreenInfo(screenWidthPx=" + this.screenWidthPx + ", screenWidthDp=" + this.screenWidthDp + ", screenHeightPx=" + this.screenHeightPx + ", screenHeightDp=" + this.screenHeightDp + ", density=" + this.density + ", dpi=" + this.dpi + ", xdpi=" + this.xdpi + ", ydpi=" + this.ydpi + ')';
    }
}
