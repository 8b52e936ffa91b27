/*
 * Animates a rounded-rectangle outline from a start rectangle and corner radius to an end
 * rectangle and radius by linear interpolation. Each setProgress call overwrites the inherited
 * mOutline and mOutlineRadius fields from the progress value alone, so calls may come in any
 * order.
 */
package com.ixrazo.launcher.menu;

import android.graphics.Rect;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.android.launcher3.util.RevealOutlineAnimation;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class RectRevealOutlineAnimation extends RevealOutlineAnimation {
    private final float startRadius, endRadius;
    private final Rect startRect;
    private final Rect endRect;

    public RectRevealOutlineAnimation(final float startRadius, final float endRadius,
                                      final Rect startRect, final Rect endRect) {
        super();
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.startRect = startRect;
        this.endRect = endRect;
    }

    @Override
    public void setProgress(float progress) {
        // Progress 0 gives the start values and 1 gives the end values. With left 0 and 100 at
        // progress 0.5, left becomes 50. The int casts truncate, so 50.7 becomes 50.
        mOutlineRadius = startRadius * (1 - progress) + endRadius * progress;
        mOutline.left = (int) (startRect.left * (1 - progress) + endRect.left * progress);
        mOutline.top = (int) (startRect.top * (1 - progress) + endRect.top * progress);
        mOutline.right = (int) (startRect.right * (1 - progress) + endRect.right * progress);
        mOutline.bottom = (int) (startRect.bottom * (1 - progress) + endRect.bottom * progress);
    }

    @Override
    public boolean shouldRemoveElevationDuringAnimation() {
        // Returning false answers the base class's query so the view keeps its elevation for the
        // whole animation.
        return false;
    }
}
