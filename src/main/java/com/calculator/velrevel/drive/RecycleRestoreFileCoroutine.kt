/*
 * Runs the repository's deleteBackupsBefore for the file's type and id. If the auto-backup flag is
 * on, which it is by default, it then starts an auto backup task for that file on the main thread.
 */
package com.calculator.velrevel.drive

import galbetor.BackupRepository
import galbetor.AccountPrefs
import com.calculator.velrevel.drive.service.DriveBackupService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun recycleRestoreFileCoroutine(fileType: DriveManager.FileType, fileId: Long) {
    BackupRepository.getInstance().deleteBackupsBefore(fileType.type, fileId)

    // 检查是否启用自动备份
    // The setting DriveManager.setAutoBackup keeps.
    if (!AccountPrefs.getBoolean("is_auto_backup", true)) {
        return
    }

    withContext(Dispatchers.Main) {
        DriveBackupService.startTask(fileType.type, fileId, true)
    }
}
