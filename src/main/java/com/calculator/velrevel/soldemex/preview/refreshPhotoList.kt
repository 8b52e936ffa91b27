/*
 * Replaces the popup's photo list, selects the most recently updated file and moves the pager
 * there.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import androidx.viewpager2.widget.ViewPager2
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity

internal fun refreshPhotoList(popup: PhotoPreviewPopup, files: List<FileEntity>){
    popup.photoList.clear()
    // Example: lastUpdate values 5, 9, 9 give index 1; an empty list, or one with no value above
    // zero, gives 0.
    popup.photoList.addAll(files)
    // index of the most recently updated file (first one on ties)
    popup.currentIndex = files.withIndex().fold(0L to 0) { acc, (index, file) ->
        if (acc.first < file.lastUpdate) file.lastUpdate to index else acc
    }.second
    popup.pagerAdapter?.notifyDataSetChanged()
    popup.findViewById<ViewPager2>(R.id.photoViewPager)?.setCurrentItem(popup.currentIndex)
}
