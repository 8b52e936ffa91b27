/*
 * Deletes the repository's backup record for this file type and id, then queues the same file for
 * backup on the main dispatcher if the "is_auto_backup" preference reads true.
 */
package com.calculator.velrevel.drive

import galbetor.AccountPrefs
import galbetor.VelreVelDatabaseRepository
import kotlinx.coroutines.Dispatchers
import com.calculator.velrevel.drive.service.DriveBackupService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class AutoBackup(private val fileType: DriveManager.FileType, private val id: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val oldRepository = VelreVelDatabaseRepository.getInstance()
        oldRepository.deleteBackupRecord(fileType.type, id)
        // The record is deleted before this check, so it is removed even when auto backup is off.
        if (!AccountPrefs.readBoolean("is_auto_backup", true)) return
        withContext(Dispatchers.Main) {
            DriveBackupService.queueBackup(fileType.type, id, true)
        }
    }
}
