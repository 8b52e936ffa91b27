package com.calculator.velrevel.browser.ui.home

import android.animation.Animator
import android.view.View

/**
 * Animator listener that runs the end callback once the animation completes, then resets the
 * floating action button's scale and position and hides it.
 */
class FabHideListener(
    private val onEnd: () -> Unit,
    private val fragment: HomeFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    /**
     * onEnd runs before the reset, so it still sees the button scaled and offset. The reset
     * restores full size at the origin, and each step is skipped once binding is null.
     */
    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()
        fragment.getViewBinding()?.browserHomeDownloadAnim?.scaleX = 1.0f
        fragment.getViewBinding()?.browserHomeDownloadAnim?.scaleY = 1.0f
        fragment.getViewBinding()?.browserHomeDownloadAnim?.x = 0.0f
        fragment.getViewBinding()?.browserHomeDownloadAnim?.y = 0.0f
        fragment.getViewBinding()?.browserHomeDownloadAnim?.visibility = View.GONE
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
