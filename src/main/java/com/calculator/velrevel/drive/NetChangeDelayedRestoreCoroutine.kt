package com.calculator.velrevel.drive

import com.calculator.velrevel.drive.utils.DrivePreferences
import kotlinx.coroutines.delay

internal suspend fun netChange_DelayedRestore() {
    delay(2_000)
    if (DriveManager.syncState == 0) {
        DriveManager.startBackupJob()
        if (DrivePreferences.getAccountBoolean("need_network_restore")) {
            // The flag is cleared before resumeRestore, so a later network change will not restart
            // the restore.
            DrivePreferences.putAccountBoolean("need_network_restore", false)
            DriveManager.resumeRestore()
        }
    }
}
