/*
 * Deletes one entity, queues it for drive backup with isFlag and logs the delete. Then, on the
 * main thread, it removes the popup's current page through DeleteEntitySuspend.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.DriveBackupHelper
import galbetor.FileManagerAnalytics
import galbetor.ServiceLocator
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OpenDetailSuspend(
    private val entity: FileEntity,
    private val isFlag: Boolean,
    private val popup: PhotoPreviewPopup,
) {
    suspend operator fun invoke() {
        ServiceLocator.getInstance().deleteFiles(entity)
        DriveBackupHelper.queueFileUploads(listOf(entity), isFlag)
        FileManagerAnalytics.trackFileDelete(popup.fromWhere, "file_detail")
        // The UI changes only after the delete, backup and analytics calls return.
        withContext(Dispatchers.Main) {
            DeleteEntitySuspend(popup).invoke()
        }
    }
}
