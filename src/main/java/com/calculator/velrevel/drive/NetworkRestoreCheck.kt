package com.calculator.velrevel.drive

import galbetor.AccountPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Function to check network restore
 */
internal class NetworkRestoreCheck : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(DriveManager) {
        // wait for a while before checking the sync state
        delay(2000)
        // Nothing starts unless syncState is 0 after the two-second wait.
        if (syncState == 0) {
            startBackupJob()

            // do we need restore from network?
            if (AccountPrefs.getBoolean("need_network_restore")) {
                // The flag is cleared before resumeRestore runs, so one set flag triggers one
                // restore.
                AccountPrefs.putBoolean("need_network_restore", false)
                resumeRestore()
            }
        }
    }
}
