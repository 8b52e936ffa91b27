/*
 * Passes an animation's end to a callback, along with the style's expanded flag.
 */
package galbetor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(
    private val callback: (Animator, Boolean) -> kotlin.Unit,
    private val buttonStyle: ButtonStyle
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // The flag is read when the animation ends, not when the listener is built.
        callback.invoke(animation, buttonStyle.isExpanded())
    }
}
