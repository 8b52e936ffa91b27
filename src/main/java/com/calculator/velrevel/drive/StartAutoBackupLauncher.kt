package com.calculator.velrevel.drive

import com.calculator.velrevel.drive.bean.BackupFileInfo
import com.calculator.velrevel.drive.service.DriveBackupService

/**
 * Always uses the FILE type and the auto-backup flag.
 */
suspend fun startAutoBackupLauncher(backupFileInfo: BackupFileInfo) {
    DriveBackupService.startBackup(DriveManager.FileType.FILE.type, backupFileInfo.fileId, true)
}
