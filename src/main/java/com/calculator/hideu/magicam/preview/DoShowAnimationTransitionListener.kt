package com.calculator.hideu.magicam.preview

import android.view.View
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

internal class DoShowAnimationTransitionListener(
    private val popup: PhotoPreviewPopup
) : TransitionListenerAdapter() {
    /**
     * The flags are set and read under the popup lock, so the view swap runs only while the popup
     * is ready and not yet dismissed.
     */
    override fun onTransitionEnd(transition: Transition) = synchronized(popup.getLock()) {
        popup.isPopupVisible = true

        if (popup.isReady && popup.isPopupVisible && !popup.isDismissed) {
            popup.binding?.photoViewPager?.alpha = 1f
            popup.transitionPhotoView?.visibility = View.INVISIBLE
            popup.binding?.photoViewContainer?.interceptEnabled = false
        }
    }.also {
        // These run after the lock is released, on every transition end, whether or not the swap
        // ran; the dismiss only completes if the popup was dismissed while the animation ran.
        if (popup.isDismissed) popup.callSuperOnDismiss()
        popup.enableOrientationListener()
    }
}
