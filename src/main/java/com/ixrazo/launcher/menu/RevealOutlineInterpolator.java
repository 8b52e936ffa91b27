/*
 * Builds each frame of a reveal outline by blending linearly from a start radius and rectangle to
 * an end radius and rectangle. At progress 0 the outline equals the start state and at 1 the end
 * state.
 */
package com.ixrazo.launcher.menu;

import android.graphics.Rect;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.android.launcher3.util.RevealOutlineAnimation;

/**
 * Reveal animation that interpolates the outline radius and bounds between two states.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class RevealOutlineInterpolator extends RevealOutlineAnimation {

    private final float startRadius;
    private final float endRadius;
    /**
     * Kept by reference, so the rectangles should not change while the animation runs.
     */
    private final Rect startRect;
    private final Rect endRect;

    public RevealOutlineInterpolator(float startRadius, float endRadius, Rect startRect, Rect endRect) {
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.startRect = startRect;
        this.endRect = endRect;
    }

    @Override
    public void setProgress(float progress) {
        // For example, a radius going from 10 to 30 at progress 0.25 gives 10 * 0.75 + 30 * 0.25 =
        // 15.
        mOutlineRadius = startRadius * (1 - progress) + endRadius * progress;
        // The int cast truncates each edge; for example, left going from 0 to 100 at progress
        // 0.333 gives 33.3, stored as 33.
        mOutline.left = (int) (startRect.left * (1 - progress) + endRect.left * progress);
        mOutline.top = (int) (startRect.top * (1 - progress) + endRect.top * progress);
        mOutline.right = (int) (startRect.right * (1 - progress) + endRect.right * progress);
        mOutline.bottom = (int) (startRect.bottom * (1 - progress) + endRect.bottom * progress);
    }

    @Override
    public boolean shouldRemoveElevationDuringAnimation() {
        // Returning false keeps the view's elevation, and so its shadow, during the reveal.
        return false;
    }
}
