/*
 * Moves one entity through the file operator. On the main thread it then shows the album toast and
 * updates the popup's list, and finally clears the album dialog.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.FileOperations
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MoveEntitySuspend(
    private val entity: FileEntity,
    private val popup: PhotoPreviewPopup,
    private val album: FileAlbum,
) {
    suspend operator fun invoke() {
        FileOperations.getOperator().moveFiles(arrayOf(entity))
        withContext(Dispatchers.Main) {
            MoveToAlbumSuspend(album, popup).invoke()
        }
        // Runs after withContext returns, back on the caller's dispatcher.
        popup.albumDialog.setData(null)
    }
}
