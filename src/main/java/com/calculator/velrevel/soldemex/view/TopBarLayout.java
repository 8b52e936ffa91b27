/*
 * A FrameLayout that always measures at an exact height: the 48dp dimension, plus the status bar
 * height while the status-bar flag is on, which is its default. The width spec passes through
 * unchanged, and the flag setter starts a new measure pass so the height change takes effect.
 */
package com.calculator.velrevel.soldemex.view;

import galbetor.AppUiUtilsKt;
import galbetor.ReservedSlot80;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calculator.velrevel.R;

public final class TopBarLayout extends FrameLayout {
    public TopBarLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 makes the delegating constructor use 0 in place of defStyleAttr, while the
        // attributes are kept.
        this(context, attributeSet, 0, 4, null);
    }

    public TopBarLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    private boolean statusBarEnabled;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec from the parent is discarded; with a 48dp dimension of 144 px and a 72
        // px status bar, the bar measures exactly 216 px tall.
        int dimension = (int) getResources().getDimension(R.dimen.dp_48);
        int height = dimension;
        if (this.statusBarEnabled) {
            Context context = getContext();
            height = dimension + AppUiUtilsKt.getStatusBarHeight(context);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public final void setStatusBarEnabled(boolean enabled) {
        this.statusBarEnabled = enabled;
        // Measures right away so onMeasure recomputes the height for the new flag.
        measure(-1, -2);
    }

    public TopBarLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, ReservedSlot80 marker) {
        // Bit 2 of mask drops the attributes and bit 4 replaces defStyleAttr with 0; marker is not
        // read.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    {
        // The instance initializer runs in every constructor, so the status-bar space is included
        // unless setStatusBarEnabled(false) is called.
        this.statusBarEnabled = true;
    }
}
