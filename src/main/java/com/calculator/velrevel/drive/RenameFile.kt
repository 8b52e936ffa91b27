package com.calculator.velrevel.drive

import galbetor.BackupDataSource
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.service.DriveBackupService
import com.calculator.velrevel.drive.utils.DrivePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 重命名文件
 */
suspend fun DriveManager.renameFile(
    fileType: DriveManager.FileType,
    fileId: Long
) {
    val context = VelreVelApplication.instance
    val backupDataSource = BackupDataSource.create(context)
    // The rename is marked before the auto-backup check, so it is recorded even when auto backup
    // is off.
    backupDataSource.markRename(fileType.type, fileId)
    // Auto backup counts as on when the setting was never stored.
    if (!DrivePrefs.getBoolean("is_auto_backup", true)) return
    withContext(Dispatchers.IO) {
        DriveBackupService.backup(fileType.type, fileId, true)
    }
}
