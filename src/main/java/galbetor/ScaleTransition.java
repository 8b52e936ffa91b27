/*
 * ViewTransition whose effect stretches the two views horizontally, one after the other, over the
 * two halves of progress.
 */
package galbetor;

/**
 * 缩放过渡转换的基类
 *
 */
public abstract class ScaleTransition extends ViewTransition {
    @Override
    protected void applyProgress(float progress) {
        if (reverse) {
            // Reverse: fromView grows from the left edge, from 1 to 3 (0.25 gives 2.0). Then
            // toView shrinks at the right edge from 3 to 1 (0.75 gives 2.0), so the scale is
            // continuous at 0.5.
            if (progress <= 0.5f) {
                fromView.setPivotX(0.0f);
                fromView.setScaleX(1.0f + 4.0f * progress);
            } else {
                fromView.setScaleX(1.0f);
                toView.setPivotX(toView.getMeasuredWidth());
                toView.setScaleX(1.0f + (1.0f - progress) * 4.0f);
            }
            onEnterProgress(progress);
        } else {
            // Forward swaps the roles: toView grows at its right edge first, then fromView shrinks
            // at its left edge, and progress is reported through onExitProgress.
            if (progress <= 0.5f) {
                toView.setPivotX(toView.getMeasuredWidth());
                toView.setScaleX(1.0f + 4.0f * progress);
            } else {
                toView.setScaleX(1.0f);
                fromView.setPivotX(0.0f);
                fromView.setScaleX(1.0f + (1.0f - progress) * 4.0f);
            }
            onExitProgress(progress);
        }
    }

    public abstract void onEnterProgress(float progress);

    public abstract void onExitProgress(float progress);

    @Override
    public void setAnimationProgress(float progress) {
        // This uses the reverse-branch mapping whatever reverse is, and reports through
        // onProgressChanged.
        if (progress <= 0.5f) {
            fromView.setPivotX(0.0f);
            fromView.setScaleX(1.0f + 4.0f * progress);
        } else {
            fromView.setScaleX(1.0f);
            toView.setPivotX(toView.getMeasuredWidth());
            toView.setScaleX(1.0f + (1.0f - progress) * 4.0f);
        }
        onProgressChanged(progress);
    }

    public abstract void onProgressChanged(float progress);
}
