package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.DriveBackupHelper
import galbetor.FileManagerAnalytics
import galbetor.FileOperations
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.recycle.RecycleManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteFileCoroutine(
    private val entity: FileEntity,
    private val toRecycle: Boolean,
    private val popup: PhotoPreviewPopup,
) {

    suspend fun execute() {
        // The recycle flag (recycleTime) is set and saved first, so the backup queue and the
        // recycle bin get the entity already flagged.
        FileOperations.getInstance().moveFilesToRecycle(entity)
        DriveBackupHelper.queueFileUploads(listOf(entity), toRecycle)
        RecycleManagerHolder.getInstance().putInRecycle(arrayOf(entity))
        FileManagerAnalytics.trackFileDelete(popup.fromWhere, "file_detail")
        // The selection is cleared on the main thread once the entity has been moved.
        withContext(Dispatchers.Main) {
            ClearSelectionCoroutine(popup).execute()
        }
    }
}
