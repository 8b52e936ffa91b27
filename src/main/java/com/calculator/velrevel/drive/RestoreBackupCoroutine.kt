/*
 * Restarts backup tasks for an account's records, but only when a PIN is set, the lock is not
 * engaged and a valid account exists. Each record in state 1 or 5 gets its own main-thread
 * coroutine in the receiving scope, which passes the record's type, id and auto-backup flag.
 */
package com.calculator.velrevel.drive

import galbetor.BackupRepository
import galbetor.LockPrefs
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.service.DriveBackupService
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.restoreBackupCoroutine() {
    if (!LockPrefs.isPinSet()) {
        return
    }

    if (LockPrefs.isLocked()) {
        return
    }

    val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.context) ?: return

    BackupRepository.getInstance().getBackupsByPath(account.id!!)?.forEach { drive ->
        // 只处理状态为 1 或 5 的备份记录
        if (drive.state == 1
            || drive.state == 5
        ) {
            launch(Dispatchers.Main) {
                DriveBackupService.startTask(drive.fileType, drive.fileId, drive.isAutoBackup)
            }
        }
    }
}
