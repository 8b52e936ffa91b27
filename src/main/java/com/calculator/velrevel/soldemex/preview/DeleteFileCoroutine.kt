package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.BackupFlagUtils
import com.calculator.velrevel.filemgr.FileAnalytics
import com.calculator.velrevel.filemgr.FileManager
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.recycle.RecycleBinProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteFileCoroutine(
    private val entity: FileEntity,
    private val toRecycle: Boolean,
    private val popup: PhotoPreviewPopup,
) {

    suspend fun execute() {
        // The recycle flag is set first, so the backup marker, file manager and recycle bin all
        // get the entity already flagged.
        entity.recycle = 1
        BackupFlagUtils.markRecycled(listOf(entity), toRecycle)
        FileManager.get().moveToRecycle(arrayOf(entity))
        RecycleBinProvider.get().moveEntities(arrayOf(entity))
        FileAnalytics.reportDeleted(popup.fromWhere, "file_detail")
        // The selection is cleared on the main thread once the entity has been moved.
        withContext(Dispatchers.Main) {
            ClearSelectionCoroutine(popup).execute()
        }
    }
}
