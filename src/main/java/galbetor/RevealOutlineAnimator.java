/*
 * Animates a reveal outline by linear interpolation between a start and an end rectangle and
 * corner radius, and keeps the view's elevation during the animation.
 */
package galbetor;

import android.graphics.Rect;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.android.launcher3.util.RevealOutlineAnimation;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class RevealOutlineAnimator extends RevealOutlineAnimation {

    private final float startRadius;
    private final float endRadius;
    private final Rect startRect;
    private final Rect endRect;

    public RevealOutlineAnimator(float startRadius, float endRadius, Rect startRect, Rect endRect) {
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.startRect = startRect;
        this.endRect = endRect;
    }

    @Override
    public boolean shouldRemoveElevationDuringAnimation() {
        return false;
    }

    @Override
    public void setProgress(float progress) {
        // Example: at progress 0.25 with radius 0 to 40, the radius is 10, and a left edge going
        // from 0 to 150 gives 37.5, which the int cast cuts to 37. Progress outside 0 to 1
        // extrapolates past the end values.
        float notProgress = 1 - progress;
        mOutlineRadius = startRadius * notProgress + endRadius * progress;
        mOutline.left = (int) (startRect.left * notProgress + endRect.left * progress);
        mOutline.top = (int) (startRect.top * notProgress + endRect.top * progress);
        mOutline.right = (int) (startRect.right * notProgress + endRect.right * progress);
        mOutline.bottom = (int) (startRect.bottom * notProgress + endRect.bottom * progress);
    }
}
