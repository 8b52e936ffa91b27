package com.calculator.velrevel.drive

import galbetor.BackupRepository
import galbetor.AccountPrefs
import com.calculator.velrevel.drive.service.DriveBackupService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun recycleRestoreFileJob(type: DriveManager.FileType, id: Long) {
    BackupRepository.getInstance().markDeleted(type.type, id)

    // The local backup record is always marked deleted; the backup service is asked to remove the
    // cloud copy only when is_auto_backup is on,
    // which defaults to true.
    if (!AccountPrefs.readBoolean("is_auto_backup", true)) {
        return
    }

    // 同时删除云端
    withContext(Dispatchers.IO) {
        DriveBackupService.enqueueBackup(type.type, id, true)
    }
}
