/*
 * Resumes backups for the last signed-in account whose records are in state 1 or 5. It launches
 * one IO coroutine in the receiving scope for each such record.
 */
package com.calculator.velrevel.drive

import galbetor.BackupDataSource
import galbetor.LogStorage
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.service.DriveBackupService
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 还原
 */
suspend fun CoroutineScope.restoreBackup() {
    if (!LogStorage.isLoggedIn()) return
    // Returns without work when the user is not logged in or the backup is busy.
    if (LogStorage.isBusy()) return
    val context = VelreVelApplication.instance
    val account = GoogleLoginHelper.lastAccount(context) ?: return
    val backupDataSource = BackupDataSource.create(context)
    val list = backupDataSource.queryBackups(account.id!!)
    // A null list launches nothing. The launches are not awaited, so the function can return
    // before the backups finish.
    list?.forEach {
        if (it.state == 1 || it.state == 5) {
            launch(Dispatchers.IO) {
                // Passes on each record's own auto-backup flag rather than a fixed value.
                DriveBackupService.backup(it.fileType, it.fileId, it.isAutoBackup)
            }
        }
    }
}
