package com.calculator.hideu.magicam.preview

import galbetor.GlobalOptionPrefs

/** Updates the preview on the main thread after a photo was deleted. */
internal fun PhotoPreviewPopup.deleteUiCoroutine() {
    selectedIndex = currentIndex
    // An out-of-range index, such as on an empty list, skips the listener call, the removal and
    // the hide.
    if (selectedIndex < 0 || selectedIndex >= photoList.size) return
    pageChangeListener?.onFileEntityChanged(selectedIndex, photoList[selectedIndex])

    removeCurrentItem()

    // The flag defaults to true and is cleared here, so only the first delete shows the tip.
    val firstFlag = GlobalOptionPrefs.getBoolean("is_first_delete_option", true)
    if (firstFlag) {
        showFirstDeleteTip()
        GlobalOptionPrefs.putBoolean("is_first_delete_option", false)
    }
}
