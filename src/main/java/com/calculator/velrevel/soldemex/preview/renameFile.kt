/*
 * Renames a file in the Drive backup and then in the repository, logs the rename, and notifies the
 * popup's listener on the main thread.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.DriveBackupUtils
import com.calculator.velrevel.filemgr.FileManagerTracker
import com.calculator.velrevel.filemgr.FileRepository
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun renameFile(entity: FileEntity, newName: String, popup: PhotoPreviewPopup) {
    // An exception here or below stops the remaining steps.
    DriveBackupUtils.renameFileInDrive(entity, newName)
    FileRepository.instance.renameFile(entity, newName)
    FileManagerTracker.trackFileRename(popup.fromPage, "file_detail")
    withContext(Dispatchers.Main) {
        notifyRename(popup)
    }
}
