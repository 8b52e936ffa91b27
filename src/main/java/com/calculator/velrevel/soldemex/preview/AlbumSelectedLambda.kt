/*
 * Handles an album choice for the photo shown in the preview popup. It reassigns the current
 * file's parentId and saves it through FileRepository on the IO dispatcher. Back on Main it shows
 * a toast and, when the popup is animated, reports the change and removes the photo from the
 * preview. Choosing the album the file is already in only shows a short toast. The class serves as
 * a (Boolean, FileAlbum) function, with invoke forwarding to onAlbumSelected.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.getResString
import galbetor.showToastLong
import galbetor.showToastShort
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.FileRepository
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.SoldemexTracker
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Album dialog selection handler: moves the current file to the chosen album,
 * shows a toast and notifies the item change listener.
 */
internal class AlbumSelectedLambda(private val popup: PhotoPreviewPopup) : (Boolean, FileAlbum) -> Unit {

    fun onAlbumSelected(dismiss: Boolean, moveAlbum: FileAlbum) {
        if (dismiss) popup.albumDialog.dismiss(null)
        val size = popup.photoList.size
        // An out-of-range photoIndex, for example -1 or one equal to photoList.size, makes the
        // call do nothing beyond the optional dismiss, and nothing is tracked.
        if (popup.photoIndex >= 0 && popup.photoIndex < size) {
            val needMove = popup.photoList[popup.photoIndex]
            if (needMove.parentId != moveAlbum.id) {
                // The entity is changed in memory before the background write, so the in-memory
                // list holds the new album while updateFiles is still running.
                needMove.parentId = moveAlbum.id
                popup.coroutineScope.launch(Dispatchers.IO) {
                    val mediaRepository =
                        FileRepository.instance
                    mediaRepository.updateFiles(needMove)
                    withContext(Dispatchers.Main) {
                        val moveAlbumName = if (moveAlbum.name.isEmpty()) {
                            MediaFragment.getDefaultAlbumName(popup.activity, 11)
                        } else {
                            moveAlbum.name
                        }
                        getResString(R.string.media_file_to_album, moveAlbumName).showToastLong()
                        // The range check is repeated here against the current list size on the
                        // main thread, after the update has finished.
                        popup.pendingIndex = popup.photoIndex
                        if (popup.isAnimated && popup.pendingIndex >= 0 &&
                            popup.pendingIndex < popup.photoList.size
                        ) {
                            // The listener is told first, so it receives the entry at pendingIndex
                            // while that entry is still in the list.
                            popup.itemChangeListener?.onPhotoChanged(
                                popup.pendingIndex,
                                popup.photoList[popup.pendingIndex]
                            )
                            popup.removeCurrent()
                        }
                    }
                    popup.albumDialog.dismiss(null)
                }
            } else {
                R.string.media_file_to_current_album.showToastShort()
            }
            // Tracking runs once per call for both the move and the same-album case, without
            // waiting for the background update.
            SoldemexTracker.trackFileMove(popup.fromWhere, "file_detail")
        }
    }

    override fun invoke(dismiss: Boolean, moveAlbum: FileAlbum) = onAlbumSelected(dismiss, moveAlbum)
}
