/*
 * After a two-second delay, restarts the backup job when syncState is 0, then resumes a restore
 * flagged as awaiting network.
 */
package com.calculator.velrevel.drive

import com.calculator.velrevel.drive.utils.DrivePreferences
import kotlinx.coroutines.delay

internal suspend fun netChange_Restore() {
    delay(2_000)
    if (DriveManager.syncState == 0) {
        DriveManager.startBackupJob()
        if (DrivePreferences.getAccountBoolean("need_network_restore")) {
            DrivePreferences.putAccountBoolean("need_network_restore", false)
            DriveManager.resumeRestore()
        }
    }
}
