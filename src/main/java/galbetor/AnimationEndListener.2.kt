/*
 * Passes each finished animation to a callback along with the style's isAnimated flag as read at
 * end time.
 */
package galbetor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(
    private val callback: (Animator, Boolean) -> Unit,
    private val style: CalculatorStyleAnimation
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        callback(animation, style.isAnimated)
    }
}
