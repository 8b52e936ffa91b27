/*
 * Runs on the main thread after a delete (DeleteFileCoroutine calls it there): it syncs the
 * popup's selected index to the current one, notifies the page listener, removes the item and
 * shows a one-time tip.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.AppPreferences

internal class ClearSelectionCoroutine(private val popup: PhotoPreviewPopup) {

    fun execute() {
        popup.selectedIndex = popup.currentIndex
        // An index such as -1, or 3 with three photos, returns here, before any notify, removal or
        // tip.
        if (popup.selectedIndex < 0 || popup.selectedIndex >= popup.photoList.size) {
            return
        }
        // The listener is told before removeCurrentItem, so it still gets the entity at that
        // index.
        popup.pageChangeListener?.onFileEntityChanged(popup.selectedIndex, popup.photoList[popup.selectedIndex])
        popup.removeCurrentItem()
        val store = AppPreferences
        // The tip is shown only on the first delete
        if (store.getBoolean("is_first_delete_option", true)) {
            popup.showFirstDeleteTip()
            store.putBoolean("is_first_delete_option", false)
        }
    }
}
