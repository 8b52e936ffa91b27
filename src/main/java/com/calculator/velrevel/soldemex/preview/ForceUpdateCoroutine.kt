/*
 * Replaces the popup's photo list with the given files and moves the pager to the most recently
 * updated one.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import com.calculator.velrevel.filemgr.data.FileEntity

fun PhotoPreviewPopup.forceUpdateCoroutine(files: List<FileEntity>) {
    photoList.clear()
    photoList.addAll(files)
    // Show the most recently updated file
    var maxDate: Long = 0
    var maxFileIndex = 0
    files.forEachIndexed { index, entity ->
        if (maxDate < entity.lastUpdate) {
            maxDate = entity.lastUpdate
            maxFileIndex = index
        }
    }
    currentIndex = maxFileIndex
    pagerAdapter?.notifyDataSetChanged()
    binding?.photoViewPager?.currentItem = currentIndex
}
