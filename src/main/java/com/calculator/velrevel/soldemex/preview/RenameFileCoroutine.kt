/*
 * Renames a file from the photo preview: it sets the backup rename flag, renames through
 * FileManager and reports the rename, then runs RenameFinishCoroutine on the main thread.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.BackupFlagUtils
import com.calculator.velrevel.filemgr.FileAnalytics
import com.calculator.velrevel.filemgr.FileManager
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RenameFileCoroutine(
    private val entity: FileEntity,
    private val newName: String,
    private val popup: PhotoPreviewPopup,
) {

    suspend fun execute() {
        // Runs before renameFile and is given the new name.
        BackupFlagUtils.markRenamed(entity, newName)
        FileManager.get().renameFile(entity, newName)
        FileAnalytics.reportRenamed(popup.fromWhere, "file_detail")
        // Only the popup's finishing step is moved to Main; the steps above stay on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            RenameFinishCoroutine(popup).execute()
        }
    }
}
