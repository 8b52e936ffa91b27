package com.calculator.velrevel.drive

import galbetor.SpHelper
import kotlinx.coroutines.delay

/**
 * Waits 2000 ms, then resumes backup and restore only while backupState is 0.
 */
private suspend fun netChangeRestoreJob() {
    delay(2000L)

    if (DriveManager.backupState == 0) {
        DriveManager.continueBackup()

        if (SpHelper.getBoolean("need_network_restore")) {
            // The flag is cleared before the restore starts, so a later run skips it.
            SpHelper.putBoolean("need_network_restore", false)
            DriveManager.startRestoreIfNeeded()
        }
    }
}
