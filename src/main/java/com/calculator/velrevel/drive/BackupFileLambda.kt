package com.calculator.velrevel.drive

import galbetor.VelreVelDatabaseRepository
import kotlinx.coroutines.Dispatchers
import com.calculator.velrevel.drive.service.DriveBackupService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Updates the file's record in the repository, then queues the file for backup.
 */
internal class BackupFileLambda(private val fileType: DriveManager.FileType, private val id: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val oldRepository = VelreVelDatabaseRepository.getInstance()
        // The backup state is marked before the file is queued, and invoke suspends until
        // queueBackup returns inside the given context.
        // The record's mark carries the time it was made, as BackupRepository.markRenamed stamps it.
        oldRepository.markBackupState(fileType.type, id, System.currentTimeMillis())
        withContext(Dispatchers.Main) {
            DriveBackupService.queueBackup(fileType.type, id, true)
        }
    }
}
