package com.calculator.velrevel.drive

import com.calculator.velrevel.drive.bean.DriveFileBean
import com.calculator.velrevel.drive.service.DriveBackupService

/**
 * Queues one file for backup by its id, with the last flag false.
 */
suspend fun fileBackupCoroutine(file: DriveFileBean) {
    DriveBackupService.startBackup(
        DriveManager.FileType.FILE.type,
        file.id,
        false
    )
}
