/*
 * Replaces the popup's photo list with the given entries and opens the pager on the entry with the
 * largest lastUpdate.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import com.calculator.velrevel.filemgr.data.FileEntity

internal class RefreshListSuspend(
    private val popup: PhotoPreviewPopup,
    private val list: MutableList<FileEntity>,
) {
    operator fun invoke() {
        popup.photoList.clear()
        popup.photoList.addAll(list)
        // Example: lastUpdate values 5, 9, 9, 2 give index 1, because ties keep the first. An
        // empty list leaves index 0.
        var maxV = 0L
        var maxIndex = 0
        // Start on the most recently updated entry
        list.forEachIndexed { index, item ->
            if (maxV < item.lastUpdate) {
                maxV = item.lastUpdate
                maxIndex = index
            }
        }
        popup.currentIndex = maxIndex
        // The adapter is refreshed before currentItem is set, so the new pages already exist.
        popup.pagerAdapter?.notifyDataSetChanged()
        popup.binding?.photoViewPager?.currentItem = popup.currentIndex
    }
}
