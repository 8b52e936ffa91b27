/*
 * Queues a file task for the bean's fileId; true marks a restore, where backupAllJob passes false.
 */
package com.calculator.velrevel.drive

import galbetor.BackupFileBean
import com.calculator.velrevel.drive.service.DriveBackupService

internal suspend fun restoreFileJob(it: BackupFileBean) {
    DriveBackupService.enqueueTask(DriveManager.FileType.FILE.type, it.fileId, true)
}
