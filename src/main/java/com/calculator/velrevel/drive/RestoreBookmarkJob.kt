/*
 * Queues a bookmark task for the bean's fileId; true marks a restore, where backupAllJob passes
 * false.
 */
package com.calculator.velrevel.drive

import galbetor.BackupBookmarkBean
import com.calculator.velrevel.drive.service.DriveBackupService

internal suspend fun restoreBookmarkJob(it: BackupBookmarkBean) {
    DriveBackupService.enqueueTask(DriveManager.FileType.BOOKMARK.type, it.fileId, true)
}
