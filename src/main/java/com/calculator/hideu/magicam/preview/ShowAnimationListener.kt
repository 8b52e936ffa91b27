package com.calculator.hideu.magicam.preview

import android.view.View

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

class ShowAnimationListener(private val popup: PhotoPreviewPopup) : TransitionListenerAdapter() {

    override fun onTransitionEnd(transition: Transition) {
        // isLoaded is set under popup.lock, so this check sees the ready flags consistently. The
        // pager is revealed only if the photo and page are both ready and no dismiss was
        // requested.
        synchronized(popup.lock) {
            popup.isLoaded = true
            if (popup.isPhotoReady && popup.isPageLoaded && !popup.isDismissRequested) {
                popup.binding?.photoPager?.alpha = 1f
                popup.photoView?.visibility = View.INVISIBLE
                popup.binding?.photoContainer?.dragLocked = false
            }
        }
        // These run outside the lock; the dismiss completes only if one was requested, and
        // orientation is re-enabled on every transition end.
        if (popup.isDismissRequested) popup.callSuperDismiss()
        popup.enableOrientation()
    }
}
