package com.calculator.hideu.magicam.preview

import galbetor.GlobalOption

/** Updates the preview on the main thread after a photo was deleted. */
internal fun PhotoPreviewPopup.deleteUiCoroutine() {
    pendingIndex = photoIndex
    // An out-of-range index, such as on an empty list, skips the listener call, the removal and
    // the hide.
    if (pendingIndex < 0 || pendingIndex >= photoList.size) return
    itemChangeListener?.onPhotoChanged(pendingIndex, photoList[pendingIndex])

    removeCurrent()

    // The flag defaults to true and is cleared here, so only the first delete hides the popup.
    val firstFlag = GlobalOption.getBoolean2("is_first_delete_option", true)
    if (firstFlag) {
        hideWithAnimation()
        GlobalOption.putBoolean2("is_first_delete_option", false)
    }
}
