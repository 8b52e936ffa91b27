/*
 * Runs when the popup's show transition ends: under popup.lock it makes the root opaque, hides
 * photoView and turns off container gestures if the pager is ready and the popup isn't dismissed,
 * then calls invokeSuperShow.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import android.view.View
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

internal class ShowAnimationListener(private val popup: PhotoPreviewPopup) : TransitionListenerAdapter() {

    override fun onTransitionEnd(transition: Transition) {
        synchronized(popup.lock) {
            // Because this is set just before the test, the condition hinges on isPagerReady and
            // isDismissed alone.
            popup.isAnimating = true
            if (popup.isPagerReady && popup.isAnimating && !popup.isDismissed) {
                popup.binding?.rootGroup?.alpha = 1f
                popup.photoView?.visibility = View.INVISIBLE
                popup.binding?.photoContainer?.gestureEnabled = false
            }
        }
        // Outside the lock and runs whether or not the branch above ran.
        popup.invokeSuperShow()
    }
}
