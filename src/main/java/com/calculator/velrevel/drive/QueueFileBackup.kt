package com.calculator.velrevel.drive

import galbetor.AccountPrefs
import galbetor.VelreVelDatabaseRepository
import com.calculator.velrevel.drive.service.DriveBackupService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Updates the backup record and, when auto backup is on, queues the file for backup. */
internal suspend fun queueFileBackup(type: DriveManager.FileType, fileId: Long) {
    // The record is updated even when auto backup is off.
    VelreVelDatabaseRepository.getInstance().updateBackupTime(type.type, fileId)
    // A missing setting counts as on, so auto backup is enabled by default.
    if (!AccountPrefs.getBooleanValue("is_auto_backup", true))return
    withContext(Dispatchers.Main) {DriveBackupService.enqueueBackup(type.type, fileId, true)}
}
