/*
 * Checks storage and the signed-in account first, then enqueues backups for that account's stored
 * records, launching each enqueue on the main dispatcher in the caller's scope.
 */
package com.calculator.velrevel.drive

import galbetor.VelreVelDatabaseRepository
import galbetor.StoragePaths
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.service.DriveBackupService
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Queues a backup for every record of the signed-in account in state 1 or 5. */
internal suspend fun queuePendingBackups(scope: CoroutineScope) {
    if (!StoragePaths.checkWritable()) return
    if (StoragePaths.checkLowSpace()) return
    val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.context) ?: return
    val records = VelreVelDatabaseRepository.getInstance().queryByDriveId(account.id!!)
    // A null list queues nothing; the launches are not awaited, so this returns before the
    // enqueues run.
    records?.forEach { record ->
        if (record.state == 1 || record.state == 5) scope.launch(Dispatchers.Main) {
            DriveBackupService.enqueueBackup(record.fileType, record.fileId, record.isAutoBackup)
        }
    }
}
