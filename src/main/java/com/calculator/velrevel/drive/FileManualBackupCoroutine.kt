/*
 * Queues one file record as an untracked FILE backup task, unlike autoBackup, which passes
 * needToTrack as true.
 */
package com.calculator.velrevel.drive

import galbetor.BackupFileBean
import com.calculator.velrevel.drive.service.DriveBackupService

fun fileManualBackup(backupFileBean: BackupFileBean) {
    DriveBackupService.enqueueTask(
        taskType = DriveManager.FileType.FILE.type,
        fileId = backupFileBean.fileId,
        needToTrack = false
    )
}
