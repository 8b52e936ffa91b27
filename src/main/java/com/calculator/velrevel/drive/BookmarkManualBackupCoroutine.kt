/*
 * Queues one bookmark as an untracked Drive backup task, as the manual counterpart of autoBackup's
 * tracked bookmark enqueues.
 */
package com.calculator.velrevel.drive

import galbetor.BackupBookmarkBean
import com.calculator.velrevel.drive.service.DriveBackupService

fun bookmarkManualBackup(backupBookmarkBean: BackupBookmarkBean) {
    DriveBackupService.enqueueTask(
        taskType = DriveManager.FileType.BOOKMARK.type,
        fileId = backupBookmarkBean.fileId,
        needToTrack = false
    )
}
