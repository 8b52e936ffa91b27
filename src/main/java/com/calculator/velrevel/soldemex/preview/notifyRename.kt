/*
 * Tells the popup's rename listener, if set, about a rename.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup

internal fun notifyRename(popup: PhotoPreviewPopup) {
    popup.renameListener?.onRenamed()
}
