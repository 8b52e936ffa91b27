/*
 * Renames one entity. The drive backup helper is told first, then the file operator renames it and
 * the rename is logged. On the main thread the popup's action listener is signalled cleared.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import com.calculator.velrevel.filemgr.data.FileEntity
import galbetor.DriveBackupHelper
import galbetor.FileManagerAnalytics
import galbetor.FileOperations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShowDetailSuspend(
    private val entity: FileEntity,
    private val newName: String,
    private val popup: PhotoPreviewPopup,
) {
    suspend operator fun invoke() {
        DriveBackupHelper.handleFileRename(entity, newName)
        FileOperations.getOperator().renameFile(entity, newName)
        FileManagerAnalytics.trackFileRename(popup.fromWhere, "file_detail")
        // The dismissal callback runs only after all three calls before it have returned.
        withContext(Dispatchers.Main) {
            DismissCallbackSuspend(popup).invoke()
        }
    }
}
