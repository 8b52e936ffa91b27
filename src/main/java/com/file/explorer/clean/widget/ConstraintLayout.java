/*
 * Subclass of the AndroidX ConstraintLayout that passes itself and its XML attributes to
 * DrawableClient.applyDrawableToView right after the base constructor runs.
 */
package com.file.explorer.clean.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.arch.ui.drawables.xml.DrawableClient;

public final class ConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DrawableClient.applyDrawableToView(this, attrs);
    }
}
