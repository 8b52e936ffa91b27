/*
 * Leaves the progress callbacks as no-ops; at the end of a transition it only resets scaleX to 1
 * on the first view (reverse) or the second view (forward).
 */
package galbetor;

public class ScaleAnimator extends SlideTransitionAnimator {
    @Override
    public void onTransitionProgress(float f) {
    }

    @Override
    public void onReverseTransition(float f) {
    }

    @Override
    public void onForwardTransition(float f) {
    }

    @Override
    public void onReverseEnd() {
        this.firstView.setScaleX(1.0f);
    }

    @Override
    public void onForwardEnd() {
        this.secondView.setScaleX(1.0f);
    }
}
