/*
 * Saves a photo's new parentId, then shows the move result on the main thread and cancels the
 * popup's pending job.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import com.calculator.velrevel.filemgr.FileRepository
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun moveToAlbum(photo: FileEntity, popup: PhotoPreviewPopup, album: FileAlbum) {
    FileRepository.instance.updateFiles(photo)
    withContext(Dispatchers.Main) {
        showAlbumInfo(album, popup)
    }
    // Runs only after the toast and info refresh have finished.
    popup.pendingJob.cancel(null)
}
