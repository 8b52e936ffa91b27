package com.calculator.velrevel.drive

import galbetor.AccountPrefs
import galbetor.BackupRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateFileCoroutine(type: DriveManager.FileType, id: Long) {
    // The item is marked uploaded even when auto backup is off.
    BackupRepository.getInstance().markUpdated(type.type, id)
    // Auto backup counts as on when the setting was never stored.
    // The setting DriveManager.setAutoBackup keeps.
    if (!AccountPrefs.getBoolean("is_auto_backup", true)) {
        return
    }
    withContext(Dispatchers.Main) {
        updateFileBackupCoroutine(type, id)
    }
}
