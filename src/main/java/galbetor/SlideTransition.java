/*
 * Drives the inherited fromView by a progress value: it flips the view about its top-left corner
 * when reverse is set, or slides it horizontally otherwise. Subclasses then move their other
 * views.
 */
package galbetor;

/**
 * 滑动转场动画基类
 */
public abstract class SlideTransition extends ViewTransition {

    @Override
    protected void applyProgress(float v) {
        float p = viewWidth * v;
        // A v of 0.5 gives 90 degrees, and a v of 1 gives a full 180-degree flip.
        float rotation = 180f * v;

        if (reverse) {
            // 倒放状态，使用 Y 轴翻转方案
            fromView.setPivotY(0f);
            fromView.setPivotX(0f);
            fromView.setRotationY(rotation);

            applyRotation(v);
        } else {
            // 非倒放状态，使用 translationX 实现滑动
            fromView.setTranslationX(viewWidth - p);

            applyScroll(v);
        }
    }

    @Override
    public void setAnimationProgress(float v) {
        float p = viewWidth * v;

        // Slides by the progress share of the width, so a v of 0.25 on a 400 px width moves 100
        // px.
        fromView.setTranslationX(p);

        updateTranslation(v);

    }

    public abstract void updateTranslation(float v);

    public abstract void applyRotation(float v);

    public abstract void applyScroll(float v);

}
