package com.calculator.velrevel.drive

import galbetor.BackupDataSource
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.utils.DrivePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateFileCoroutine(type: DriveManager.FileType, id: Long) {
    // The item is marked uploaded even when auto backup is off.
    BackupDataSource.create(VelreVelApplication.appContext).markUploaded(type.type, id)
    // Auto backup counts as on when the setting was never stored.
    if (!DrivePrefs.instance.getBoolean("is_auto_backup", true)) {
        return
    }
    withContext(Dispatchers.Main) {
        updateFileBackupCoroutine(type, id)
    }
}
