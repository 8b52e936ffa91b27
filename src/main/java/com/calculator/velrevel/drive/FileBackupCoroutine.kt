/*
 * Starts a backup of one file, keyed by its fileId, under the FILE type with the flag false.
 */
package com.calculator.velrevel.drive

import galbetor.BackupFileBean
import com.calculator.velrevel.drive.service.DriveBackupService

suspend fun fileBackupCoroutine(file: BackupFileBean) {
    DriveBackupService.startBackup(
        DriveManager.FileType.FILE.type,
        file.fileId,
        false
    )
}
