/*
 * Moves the photo showing in a PhotoPreviewPopup into a chosen album: invoke forwards to
 * onAlbumChosen, which updates parentId in memory and hands the database write to moveToAlbum on
 * an IO coroutine.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.showToast
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.SoldemexAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AlbumChosenHandler(private val popup: PhotoPreviewPopup) : (Boolean, FileAlbum) -> Unit {
    override fun invoke(isAdd: Boolean, album: FileAlbum) {
        onAlbumChosen(isAdd, album)
    }

    fun onAlbumChosen(isAdd: Boolean, album: FileAlbum) {
        if (isAdd) {
            popup.pendingJob.cancel(null)
        }
        val count = popup.photoList.size
        // An index outside photoList does nothing, not even analytics.
        if (popup.photoIndex in 0 until count) {
            val photo = popup.photoList[popup.photoIndex]
            // Same album: only a toast, but the move is still tracked below.
            if (photo.parentId != album.id) {
                photo.parentId = album.id
                popup.coroutineScope.launch(Dispatchers.IO) {
                    moveToAlbum(photo, popup, album)
                }
            } else {
                showToast(R.string.filemgr_msg_move_nothing)
            }
            SoldemexAnalytics.trackFileMove(popup.fromPage, "file_detail")
        }
    }
}
