/*
 * Picks one notification for DriveManager's state, and each is sent on the main dispatcher. No
 * valid account sends completed. While syncState is positive, records returned for 2, the
 * network-restore flag or a positive counter send state-changed. Otherwise, with no records for 4
 * and no retry-restore flag, both counters idle send finished, else count-changed. All remaining
 * cases send progress.
 */
package com.calculator.velrevel.drive

import galbetor.AccountPrefs
import galbetor.VelreVelDatabaseRepository
import galbetor.StoragePaths
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks the pending backup and restore records of the signed-in account
 * and notifies DriveManager of the outcome on the main thread.
 */
internal suspend fun restoreFlow() {
    // Returns with no notification at all, unlike the missing-account case below.
    if (!StoragePaths.hasStoragePermission(VelreVelApplication.context)){return}
    val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.context) ?: return withContext(Dispatchers.Main) {
            NotifyCompleted().invoke(this)
        }
    val driveId = account.id!!
    if (DriveManager.syncState > 0){
        val backupRecords = VelreVelDatabaseRepository.getInstance().updateBackupName(2, driveId)
        if (! backupRecords.isNullOrEmpty() || AccountPrefs.getBoolean("need_network_restore") || DriveManager.backupCurrent > 0 || DriveManager.restoreCurrent > 0) {
            return withContext(Dispatchers.Main) { NotifyStateChanged().invoke(this) }
        }
    }
    val restoreRecords = VelreVelDatabaseRepository.getInstance().updateBackupName(4, driveId)
    if (restoreRecords.isNullOrEmpty() && ! AccountPrefs.getBoolean("need_retry_restore")) {
        if (DriveManager.backupCurrent <= 0 && DriveManager.restoreCurrent <= 0){
            return withContext(Dispatchers.Main) { NotifyFinished().invoke(this) }
        }
        return withContext(Dispatchers.Main){ NotifyCountChanged().invoke(this)}
    }

    // The total starts from the saved retry count; for example, 3 saved plus 2 returned records
    // gives 5.
    val total = Ref.IntRef()
    total.element = AccountPrefs.getInt("retry_restore_count")
    if (!restoreRecords.isNullOrEmpty()) total.element += restoreRecords.size
    return withContext(Dispatchers.Main) { NotifyProgress(total).invoke(this) }
}
