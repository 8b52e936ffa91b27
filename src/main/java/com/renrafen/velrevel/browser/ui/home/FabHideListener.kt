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
     * Runs the callback first, then resets the download animation view's scale and position before
     * hiding it, so the next show starts untransformed. Skipped if the binding is null.
     */
    override fun onAnimationEnd(animator: Animator) {
        onEnd.invoke()
        val binding = fragment.binding
        binding?.apply {
            this.browserHomeDownloadAnim.scaleX= 1.0f
            this.browserHomeDownloadAnim.scaleY= 1.0f
            this.browserHomeDownloadAnim.x= 0.0f
            this.browserHomeDownloadAnim.y = 0.0f
            this.browserHomeDownloadAnim.visibility= View.GONE
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        // NOOP
    }

    override fun onAnimationStart(animator: Animator) {
        // NOOP
    }

}
