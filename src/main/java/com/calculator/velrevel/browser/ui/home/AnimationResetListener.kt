/*
 * Resets the home fragment's floating button after its animation ends: the callback runs, then
 * scale returns to 1, position to 0, and the button is hidden.
 */
package com.calculator.velrevel.browser.ui.home

import android.animation.Animator
import android.view.View.GONE

internal class AnimationResetListener(
    private val onAnimationFinished: () -> Unit,
    private val fragment: HomeFragment,
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }


    override fun onAnimationEnd(animator: Animator) {
        onAnimationFinished()
        // Reset the animated button and hide it.
        with(fragment) {
            // A null binding, such as after the view is gone, skips the reset, but the callback
            // has already run.
            binding?.floatingButton?.apply {
                scaleX = 1F
                scaleY = 1F
                x = 0F
                y = 0F
                visibility = GONE
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
