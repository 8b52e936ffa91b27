/*
 * Builds circular-reveal animators for a view whose parent is a ViewRevealProvider. When the
 * parent's CircularRevealHelper has reveal enabled, the helper runs the reveal and, if the
 * requested layer type differs from the view's, a LayerTypeListener is attached. Otherwise the
 * platform ViewAnimationUtils reveal is returned.
 */
package galbetor;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public abstract class RevealAnimatorUtils {
    /**
     * Always true, so the helper path is taken only when the helper reports reveal enabled.
     */
    private static final boolean USE_NATIVE_REVEAL = true;

    public static Animator createRevealAnimator(View view, int cx, int cy, float startRadius, float endRadius) {
        // Defaults activateLayer to 1, which is View.LAYER_TYPE_SOFTWARE.
        return createRevealAnimatorWithLayer(view, cx, cy, startRadius, endRadius, 1);
    }

    public static Animator createRevealAnimatorWithLayer(View view, int cx, int cy, float startRadius, float endRadius, int activateLayer) {
        if (view.getParent() instanceof ViewRevealProvider) {
            CircularRevealHelper circularRevealHelper = ((ViewRevealProvider) view.getParent()).getViewRevealManager();
            if (circularRevealHelper.isCircularRevealEnabled() || !USE_NATIVE_REVEAL) {
                CircularRevealHelper.RevealInfo revealInfo = new CircularRevealHelper.RevealInfo(view, cx, cy, startRadius, endRadius);
                Animator anim = circularRevealHelper.startReveal(revealInfo);
                // The listener is added only when the requested layer differs from the view's
                // current one.
                if (activateLayer != view.getLayerType()) {
                    anim.addListener(new CircularRevealHelper.LayerTypeListener(revealInfo, activateLayer));
                }
                return anim;
            } else {
                return ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, endRadius);
            }
        } else {
            // Any other parent, including none, is rejected.
            throw new IllegalArgumentException("Parent must be instance of RevealViewGroup");
        }
    }
}
