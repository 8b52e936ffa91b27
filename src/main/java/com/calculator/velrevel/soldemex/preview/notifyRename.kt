package com.calculator.velrevel.soldemex.preview

/**
 * Does nothing without a renameListener. renameFile calls it on Main.
 */
internal fun notifyRename(popup: PhotoPreviewPopup) {
    popup.renameListener?.onRenamed()
}
