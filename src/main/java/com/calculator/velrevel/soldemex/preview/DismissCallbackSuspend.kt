/*
 * Forwards a dismissal to the popup's action listener as onCleared, if one is set.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup

internal class DismissCallbackSuspend(private val popup: PhotoPreviewPopup) {
    operator fun invoke() {
        popup.actionListener?.onCleared()
    }
}
