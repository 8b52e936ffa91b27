package com.renrafen.velrevel.browser.ui.home

import android.animation.Animator
import android.view.View

class FabHideListener(
        private val onEnd : () -> Unit,
        private val fragment: HomeFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
        // NOOP
    }

    /**
     * Runs the callback first, then resets the wrapper's scale and position before hiding it, so
     * the next show starts untransformed. Skipped if the binding is null.
     */
    override fun onAnimationEnd(animator: Animator) {
        onEnd.invoke()
        val binding = fragment.binding
        binding?.apply {
            this.webWrapper.scaleX= 1.0f
            this.webWrapper.scaleY= 1.0f
            this.webWrapper.x= 0.0f
            this.webWrapper.y = 0.0f
            this.webWrapper.visibility= View.GONE
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        // NOOP
    }

    override fun onAnimationStart(animator: Animator) {
        // NOOP
    }

}
