/*
 * Sets the popup's current page as the selection. If that index is inside photoList, it reports
 * the entity, removes it and shows a delete tip once.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.GlobalOptionPrefs

internal class DeleteEntitySuspend(private val popup: PhotoPreviewPopup) {
    operator fun invoke() {
        popup.selectedIndex = popup.currentIndex
        if (popup.selectedIndex >= 0 &&
            popup.selectedIndex < popup.photoList.size
        ) {
            // The listener is told before removal, so it still gets the entity at that index.
            popup.pageChangeListener?.onFileEntityChanged(
                popup.selectedIndex,
                popup.photoList[popup.selectedIndex],
            )
            popup.removeCurrentItem()

            val pref = GlobalOptionPrefs
            // The flag defaults to true, so the tip appears only on the first delete.
            if (pref.getBoolean3("is_first_delete_option", true)) {
                popup.showFirstDeleteTip()
                pref.putBoolean2("is_first_delete_option", false)
            }
        }
    }
}
