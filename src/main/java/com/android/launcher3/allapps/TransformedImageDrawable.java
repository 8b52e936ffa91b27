/*
 * Declares a package-private type with draw, alpha and bounds-update methods; each of its four
 * methods throws NullPointerException on every call, so none of them returns.
 */
package com.android.launcher3.allapps;

import android.graphics.Canvas;
import android.graphics.Rect;

class TransformedImageDrawable {

    public void draw(Canvas canvas) {
        throw new NullPointerException();
    }

    public int getAlpha() {
        throw new NullPointerException();
    }

    public void setAlpha(int alpha) {
        throw new NullPointerException();
    }

    public void updateBounds(Rect clipBounds) {
        throw new NullPointerException();
    }
}
