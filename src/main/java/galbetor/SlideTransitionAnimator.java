/*
 * Stretches two views horizontally during RevealAnimator progress, then passes the progress to a
 * subclass hook. For progress f up to 0.5, one view is scaled to 1 + 4f from a pinned edge. Past
 * 0.5 that view resets to 1 and the other is scaled to 1 + 4(1 - f) from its opposite edge. The
 * scale peaks at 3 at the midpoint and returns to 1 at f = 1; f = 0.25 gives 2.
 */
package galbetor;

import android.view.View;

public abstract class SlideTransitionAnimator extends RevealAnimator {

    public abstract void onTransitionProgress(float f2);

    public abstract void onReverseTransition(float f);

    public abstract void onForwardTransition(float f);

    @Override
    protected void onRevealProgress(float f) {
        // Reversed runs stretch firstView first and secondView second; forward runs use the
        // opposite order.
        if (this.reversed) {
            if (f <= 0.5f) {
                this.firstView.setPivotX(0.0f);
                this.firstView.setScaleX((f * 4.0f) + 1.0f);
            } else {
                this.firstView.setScaleX(1.0f);
                View view = this.secondView;
                // A pivot at the measured width pins the right edge so the view grows leftward;
                // pivot 0 pins the left edge.
                view.setPivotX(view.getMeasuredWidth());
                this.secondView.setScaleX(((1.0f - f) * 4.0f) + 1.0f);
            }
            onReverseTransition(f);
            return;
        }
        if (f <= 0.5f) {
            View view = this.secondView;
            view.setPivotX(view.getMeasuredWidth());
            this.secondView.setScaleX((f * 4.0f) + 1.0f);
        } else {
            this.secondView.setScaleX(1.0f);
            this.firstView.setPivotX(0.0f);
            this.firstView.setScaleX(((1.0f - f) * 4.0f) + 1.0f);
        }
        onForwardTransition(f);
    }

    @Override
    public void onHideProgress(float progress) {
        // Hiding follows the same order as a reversed reveal, then calls onTransitionProgress
        // instead of a direction-specific hook.
        if (progress <= 0.5f) {
            this.firstView.setPivotX(0.0f);
            this.firstView.setScaleX((progress * 4.0f) + 1.0f);
        } else {
            this.firstView.setScaleX(1.0f);
            View view = this.secondView;
            view.setPivotX(view.getMeasuredWidth());
            this.secondView.setScaleX(((1.0f - progress) * 4.0f) + 1.0f);
        }
        onTransitionProgress(progress);
    }
}
