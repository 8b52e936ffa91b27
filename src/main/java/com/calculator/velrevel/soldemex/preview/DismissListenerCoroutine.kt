/*
 * Reports a dismissal as onRenameComplete to the photo action listener, if one is set.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup

internal fun PhotoPreviewPopup.dismissListenerCoroutine() {
    photoActionListener?.onRenameComplete()
}
