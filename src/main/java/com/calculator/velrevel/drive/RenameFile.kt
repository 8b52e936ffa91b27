package com.calculator.velrevel.drive

import galbetor.AccountPrefs
import galbetor.BackupRepository
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.service.DriveBackupService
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
    val backupDataSource = BackupRepository.getInstance()
    // The rename is marked before the auto-backup check, so it is recorded even when auto backup
    // is off.
    backupDataSource.markRenamed(fileType.type, fileId)
    // Auto backup counts as on when the setting was never stored.
    // The setting DriveManager.setAutoBackup keeps.
    if (!AccountPrefs.getBoolean("is_auto_backup", true)) return
    withContext(Dispatchers.IO) {
        DriveBackupService.backup(fileType.type, fileId, true)
    }
}
