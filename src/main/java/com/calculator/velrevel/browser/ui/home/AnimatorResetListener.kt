/*
 * Runs the given callback when an animation ends, then returns the fragment's new-tab button to
 * unit scale and zero position and hides it; start, cancel and repeat events are ignored.
 */
package com.calculator.velrevel.browser.ui.home

import android.animation.Animator
import android.view.View
import galbetor.ValueSupplier

class AnimatorResetListener(

    private val onEnd: ValueSupplier,

    private val fragment: HomeFragment
): Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        // The callback runs before the reset, so it still sees the button scaled and moved.
        onEnd.invoke()

        // Safe calls skip each reset step while forwardBinding or its button is null.
        fragment.forwardBinding?.newTabFab?.scaleX = 1f
        fragment.forwardBinding?.newTabFab?.scaleY = 1f
        fragment.forwardBinding?.newTabFab?.x = 0f
        fragment.forwardBinding?.newTabFab?.y = 0f
        fragment.forwardBinding?.newTabFab?.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
