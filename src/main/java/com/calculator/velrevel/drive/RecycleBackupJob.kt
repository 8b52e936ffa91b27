package com.calculator.velrevel.drive

import com.calculator.velrevel.drive.service.DriveBackupService

/**
 * Deletes the cloud copy of the item given by type and id.
 */
private suspend fun recycleBackupJob(type: DriveManager.FileType, id: Long) {
    DriveBackupService.deleteFile(type.type, id, true)
}
