package com.ixrazo.launcher.menu;

import android.graphics.Rect;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.android.launcher3.util.RevealOutlineAnimation;

/**
 * Moves the outline radius and each rect edge linearly from the start values to the end values.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MenuRevealOutlineAnimation extends RevealOutlineAnimation {
    private final float startRadius;
    private final float endRadius;
    private final Rect startRect;
    private final Rect endRect;

    public MenuRevealOutlineAnimation(float startRadius, float endRadius, Rect startRect, Rect endRect) {
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.startRect = startRect;
        this.endRect = endRect;
    }

    @Override
    public void setProgress(float progress) {
        // Example: at progress 0.25, an edge going from 0 to 100 becomes 0*0.75 + 100*0.25 = 25.
        // The int cast truncates, so 33.9 becomes 33.
        float invertedProgress = 1.0f - progress;

        mOutlineRadius = startRadius * invertedProgress + endRadius * progress;
        mOutline.left = (int)(startRect.left * invertedProgress + endRect.left * progress);
        mOutline.top = (int)(startRect.top * invertedProgress + endRect.top * progress);
        mOutline.right = (int)(startRect.right * invertedProgress + endRect.right * progress);
        mOutline.bottom = (int)(startRect.bottom * invertedProgress + endRect.bottom * progress);
    }

    @Override
    public boolean shouldRemoveElevationDuringAnimation() {
        // Elevation is kept for the whole animation.
        return false;
    }
}
