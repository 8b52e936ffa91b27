/*
 * Starts a Drive backup of one file, identified by its fileId.
 */
package com.calculator.velrevel.drive

import galbetor.BackupFileBean
import com.calculator.velrevel.drive.service.DriveBackupService

suspend fun startAutoBackupLauncher(backupFileInfo: BackupFileBean) {
    // Passes the FILE type and a true flag, and reads no other bean field.
    DriveBackupService.startBackup(DriveManager.FileType.FILE.type, backupFileInfo.fileId, true)
}
