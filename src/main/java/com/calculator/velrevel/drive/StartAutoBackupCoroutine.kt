/*
 * Starts an auto backup task for a file, using the FILE type and its id.
 */
package com.calculator.velrevel.drive

import galbetor.BackupFileBean
import com.calculator.velrevel.drive.service.DriveBackupService

private fun startAutoBackupCoroutine(file: BackupFileBean) {
    DriveBackupService.startTask(DriveManager.FileType.FILE.type, file.fileId, true)
}
