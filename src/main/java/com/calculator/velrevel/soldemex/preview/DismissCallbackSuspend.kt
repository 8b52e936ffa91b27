package com.calculator.velrevel.soldemex.preview

internal class DismissCallbackSuspend(private val popup: PhotoPreviewPopup) {
    operator fun invoke() {
        // Does nothing when no action listener is set.
        popup.actionListener?.onCleared()
    }
}
