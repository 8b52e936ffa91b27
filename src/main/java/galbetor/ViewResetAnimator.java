/*
 * Slide transition that acts only when it ends, while its start and progress callbacks do nothing.
 */
package galbetor;

import android.view.View;

public class ViewResetAnimator extends SlideTransition {

    @Override
    public void onTransitionStart() {
    }

    @Override
    public void onTransitionEnd() {
        // The outgoing view is hidden and its translation and Y rotation are set back to zero, so
        // if it is shown again it carries no leftover offset or rotation.
        fromView.setTranslationX(0f);
        fromView.setVisibility(View.INVISIBLE);
        fromView.setRotationY(0f);
    }

    @Override
    public void updateTranslation(float transitionProgress) {
    }

    @Override
    public void applyRotation(float transitionProgress) {
    }

    @Override
    public void applyScroll(float scrollProgress) {
    }
}
