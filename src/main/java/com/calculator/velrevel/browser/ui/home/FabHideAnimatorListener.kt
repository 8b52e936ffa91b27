/*
 * Resets and hides the download animation view once its hide animation ends, after first calling
 * the supplied callback.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.Invokable
import android.animation.Animator

/**
 * Animator listener that invokes [onHidden], then resets the FAB's scale
 * and position and hides it.
 */
class FabHideAnimatorListener(
    private val onHidden: Invokable,
    private val fragment: HomeFragment,
) : Animator.AnimatorListener {

    /**
     * Each step reads the binding again, so a null binding after the view is gone makes that step
     * do nothing rather than throw.
     */
    override fun onAnimationEnd(animation: Animator) {
        onHidden()
        HomeFragment.getBinding(fragment)?.browserHomeDownloadAnim?.scaleX = 1.0f
        HomeFragment.getBinding(fragment)?.browserHomeDownloadAnim?.scaleY = 1.0f
        HomeFragment.getBinding(fragment)?.browserHomeDownloadAnim?.x = 0.0f
        HomeFragment.getBinding(fragment)?.browserHomeDownloadAnim?.y = 0.0f
        HomeFragment.getBinding(fragment)?.browserHomeDownloadAnim?.visibility = android.view.View.GONE
    }

    /**
     * Only the end event has work; Android's cancel() also delivers onAnimationEnd, so a cancelled
     * animation is still reset.
     */
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
