/*
 * Returns a coroutine block that passes the scope's backupKey to
 * DriveBackupService.onKeyCompleted.
 */
package com.calculator.velrevel.drive.service

import kotlinx.coroutines.CoroutineScope

private fun runDriveBackup(key: BackupScope): suspend CoroutineScope.() -> Unit = {
    DriveBackupService.onKeyCompleted(key.backupKey)
}
