/*
 * Runs only when storage permission is granted, backup isn't blocked and a valid account exists;
 * each failed check returns silently. Re-enqueues are launched in the caller's scope without
 * waiting, and the source string only labels the reports.
 */
package com.calculator.velrevel.drive

import galbetor.AccountPrefs
import galbetor.CloudServiceReport
import galbetor.VelreVelDatabaseRepository
import galbetor.StoragePaths
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.service.DriveBackupService
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Re-queues records in state 4 and reports backup and restore retries for the given source. */
internal suspend fun reportSyncResults(scope: CoroutineScope,source: String) {
    if (!StoragePaths.hasStoragePermission(VelreVelApplication.context))return
    if (StoragePaths.isBackupBlocked(true))return
    val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.context) ?: return
    val list = VelreVelDatabaseRepository.getInstance().queryByDriveId(account.id!!)
    list?.forEach { r ->
        if (r.state == 4){
            scope.launch(Dispatchers.Main) {
               DriveBackupService.enqueueBackup(r.fileType,r.fileId, r.isAutoBackup)
            }
        }
    }
    // Reported whenever the account has any records, even if none was in state 4 and nothing was
    // re-queued.
    if (!list.isNullOrEmpty()) {
        CloudServiceReport.reportRetry(source, "backup")
    }
    // The stored flag alone decides the restore retry, whatever the record list held.
    if (AccountPrefs.getBoolean("need_retry_restore")) {
        DriveManager.resumeRestore()
        CloudServiceReport.reportRetry(source, "restore")
    }
}
