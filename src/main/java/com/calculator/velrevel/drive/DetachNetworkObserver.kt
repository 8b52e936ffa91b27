/*
 * Unhooks DriveManager's network observer, then resumes pending backups and resets the restore
 * service's state.
 */
package com.calculator.velrevel.drive

import com.calculator.velrevel.drive.service.DriveBackupService
import com.calculator.velrevel.drive.service.DriveRestoreService

internal fun detachNetworkObserver() {
    val dm = DriveManager
    // Stop listening for network changes.
    dm.networkLiveData
        .removeObserver(
            dm.netObserver
        )
    DriveBackupService.resumePending()
    DriveRestoreService.resetState()
}
