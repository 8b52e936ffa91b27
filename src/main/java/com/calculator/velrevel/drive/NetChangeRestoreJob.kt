/*
 * After a two-second delay, and only when syncState is 0, restarts backup and then resumes a
 * restore if need_network_restore is set.
 */
package com.calculator.velrevel.drive

import galbetor.AccountPrefs
import kotlinx.coroutines.delay

private suspend fun netChangeRestoreJob() {
    delay(2000L)

    if (DriveManager.syncState == 0) {
        DriveManager.startBackupJob()

        if (AccountPrefs.getBoolean("need_network_restore")) {
            AccountPrefs.putBoolean("need_network_restore", false)
            DriveManager.resumeRestore()
        }
    }
}
