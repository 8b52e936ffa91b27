/*
 * Starts a backup for any type and id with the flag true; updateFileCoroutine calls it on the main
 * dispatcher only when auto backup is on.
 */
package com.calculator.velrevel.drive

import com.calculator.velrevel.drive.service.DriveBackupService

suspend fun updateFileBackupCoroutine(type: DriveManager.FileType, id: Long) {
    DriveBackupService.startBackup(type.type, id, true)
}
