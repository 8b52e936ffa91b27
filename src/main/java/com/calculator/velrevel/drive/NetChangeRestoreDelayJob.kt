/*
 * Waits two seconds, then, only when syncState is 0, restarts the backup job and resumes any
 * restore flagged as needing network.
 */
package com.calculator.velrevel.drive

import galbetor.AccountPrefs
import kotlinx.coroutines.delay

private suspend fun netChangeRestoreDelayJob() {
    delay(2000L)

    // 网络恢复 → 重试上传
    if (DriveManager.syncState == 0) {
        DriveManager.startBackupJob()

        // 网络恢复 → 继续恢复
        if (AccountPrefs.getBoolean("need_network_restore")) {
            // The flag is cleared before resuming, so each flag set triggers one resume.
            AccountPrefs.putBoolean("need_network_restore", false)
            DriveManager.resumeRestore()
        }
    }
}
