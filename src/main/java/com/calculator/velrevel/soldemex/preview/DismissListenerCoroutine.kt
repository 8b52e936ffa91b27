package com.calculator.velrevel.soldemex.preview

/**
 * Dismissal is reported as rename completion; nothing happens when no listener is set.
 */
internal fun PhotoPreviewPopup.dismissListenerCoroutine() {
    photoActionListener?.onRenameComplete()
}
