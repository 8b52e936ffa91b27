/*
 * Builds circular reveal animators, choosing between the platform's ViewAnimationUtils reveal and
 * a clipping animator supplied by the view's parent.
 */
package galbetor;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class  RevealAnimations {
    private static final boolean USE_NATIVE_REVEAL = true;

    /**
     * Creates a reveal animation that uses {@link View#LAYER_TYPE_SOFTWARE} as the layer type.
     */
    public static Animator createReveal(View clipView, int cx, int cy, float startRadius,
                                        float endRadius) {
        return createRevealWithLayer(clipView, cx, cy, startRadius, endRadius,  View.LAYER_TYPE_SOFTWARE);
    }

    public static Animator createRevealWithLayer(View clipView, int cx, int cy, float startRadius, float endRadius, int parentLayer) {
        // The parent supplies the reveal manager, so any other parent is rejected with
        // IllegalArgumentException.
        if (!(clipView.getParent() instanceof ViewRevealProvider)) {
            throw new IllegalArgumentException("Parent must be instance of RevealViewGroup");
        }

        CircularRevealHelper revealManager =
                ((ViewRevealProvider) clipView.getParent()).getViewRevealManager();

        // With USE_NATIVE_REVEAL fixed at true, the manager's animator is used only when
        // isClipRequired returns true; otherwise the platform reveal is returned.
        if (revealManager.isClipRequired() || !USE_NATIVE_REVEAL) {
            CircularRevealHelper.RevealState s =
                    new CircularRevealHelper.RevealState(clipView, cx, cy, startRadius, endRadius);
            Animator animator = revealManager.startAnimator(s);
            // A layer listener is attached only when the requested layer type differs from the
            // view's current one.
            if (parentLayer != clipView.getLayerType()) {
                animator.addListener(new CircularRevealHelper.LayerTypeListener(s, parentLayer));
            }
            return animator;
        } else {
            return ViewAnimationUtils.createCircularReveal(clipView, cx, cy, startRadius, endRadius);
        }
    }
}
