/*
 * Outline animation that moves a rounded rectangle from startRect and startRadius to endRect and
 * endRadius. setProgress writes the inherited mOutline and mOutlineRadius for a given progress.
 * The rects are kept by reference, so changing them later affects later frames.
 */
package galbetor;

import android.graphics.Rect;

import com.android.launcher3.util.RevealOutlineAnimation;

public class RectRevealOutlineAnimation extends RevealOutlineAnimation {
    private final float endRadius;
    private final Rect endRect;
    private final float startRadius;
    private final Rect startRect;

    public RectRevealOutlineAnimation(float startRadius, float endRadius, Rect startRect, Rect endRect) {
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.startRect = startRect;
        this.endRect = endRect;
    }

    @Override
    public void setProgress(float progress) {
        // Linear blend: at progress 0.25, with start left 0 and end left 100, left is 0*0.75 +
        // 100*0.25 = 25. Edges are then cast to int, which drops any fraction.
        float remaining = 1.0f - progress;
        mOutlineRadius = (this.startRadius * remaining) + (this.endRadius * progress);
        mOutline.left = (int) ((this.startRect.left * remaining) + (this.endRect.left * progress));
        mOutline.top = (int) ((this.startRect.top * remaining) + (this.endRect.top * progress));
        mOutline.right = (int) ((this.startRect.right * remaining) + (this.endRect.right * progress));
        mOutline.bottom = (int) ((this.startRect.bottom * remaining) + (this.endRect.bottom * progress));
    }

    @Override
    public boolean shouldRemoveElevationDuringAnimation() {
        return false;
    }
}
