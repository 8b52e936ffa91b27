/*
 * Main-thread follow-up to a move: shows the destination album name in a toast, refreshes the
 * photo info, and reports the current photo again when it is ready.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.getStringWithArgs
import galbetor.showToastText
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment

internal fun showAlbumInfo(album: FileAlbum, popup: PhotoPreviewPopup) {
    // An empty album name falls back to the default album name.
    val albumName = album.name.ifEmpty { MediaFragment.getDefaultAlbumName(context = popup.context, position = 11) }
    showToastText(getStringWithArgs(R.string.filemgr_msg_move_dst, albumName))
    popup.showPhotoInfo(popup.photoIndex)
    // Guards the list access against an out-of-range currentIndex.
    if (popup.isPhotoReady && popup.currentIndex in popup.photoList.indices) {
        popup.photoChangeListener?.onPhotoChanged(popup.currentIndex, popup.photoList[popup.currentIndex])
        popup.updateCurrentPhoto()
    }
}
