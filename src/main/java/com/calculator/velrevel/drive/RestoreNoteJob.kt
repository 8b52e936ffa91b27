/*
 * Queues a note task for the bean's fileId; true marks a restore, where backupAllJob passes false.
 */
package com.calculator.velrevel.drive

import galbetor.BackupNotesBean
import com.calculator.velrevel.drive.service.DriveBackupService

internal suspend fun restoreNoteJob(it: BackupNotesBean) {
    DriveBackupService.enqueueTask(DriveManager.FileType.NOTE.type, it.fileId, true)
}
