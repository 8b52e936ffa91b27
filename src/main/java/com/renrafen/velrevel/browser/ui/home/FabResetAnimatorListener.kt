/*
 * Runs the given callback when an animation ends, then restores the download animation view to
 * scale 1 at position 0,0 and hides it.
 */
package com.renrafen.velrevel.browser.ui.home

import android.animation.Animator
import android.view.View

class FabResetAnimatorListener(position: () -> Unit, mainFragment: HomeFragment) : Animator.AnimatorListener {
    private val callback  = position
    private val fragment = mainFragment
    override fun onAnimationStart(animator: Animator) {

    }

    /**
     * Android calls this after a cancel too; the ?. calls skip the reset if the binding is gone.
     */
    override fun onAnimationEnd(animator: Animator) {
        callback.invoke()
        fragment.binding?.browserHomeDownloadAnim?.scaleX = 1f
        fragment.binding?.browserHomeDownloadAnim?.scaleY = 1f
        fragment.binding?.browserHomeDownloadAnim?.x = 0f
        fragment.binding?.browserHomeDownloadAnim?.y = 0f
        fragment.binding?.browserHomeDownloadAnim?.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
