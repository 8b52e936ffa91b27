package com.calculator.velrevel.drive

import galbetor.AccountPrefs
import galbetor.VelreVelDatabaseRepository
import galbetor.LogStorage
import galbetor.TriFunction
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.service.DriveBackupService
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DriveManager {
    suspend fun driveSyncCoroutine(
        complete: TriFunction<Int, Int, Int, Unit>
    ): Unit = withContext(Dispatchers.IO) {
        // Low storage ends the sync before any restore job starts, so complete is never called.
        if (LogStorage.checkLowSpace(true)) {
            return@withContext
        }
        // Without a valid account nothing is restored and complete is not called either.
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext()) ?: return@withContext
        val fileRestores = VelreVelDatabaseRepository.getInstance()
            .getBackupsByParent(account.id)
            ?.filter {
                // Folders are skipped. Rows in state 3 or 4 are restored only while a rename,
                // update or delete is still pending.
                it.fileType != "velreVel/folder" && (it.state !in 3..4 || it.toBeRename || it.toBeUpdate || it.toBeDelete)
            }

        fileRestores?.forEach { fileType ->
            launch(Dispatchers.IO) {
                restoreFileJob(fileType)
            }
        }

        var noteRealTotal = 0

        val noteRestores = VelreVelDatabaseRepository.getInstance().deleteByDriveId(account.id)?.filter {
            it.state !in 3..4 || it.toBeRename || it.toBeUpdate || it.toBeDelete
        }?.filter { note ->
            // the default note is skipped unless it is marked for update
            val defaultId = AccountPrefs.getLong("default_note_id", 0L)
            if (note.fileId == defaultId && !AccountPrefs.getBoolean("is_update_default_note")) {
                return@filter false
            } else {
                // Counting inside the filter makes noteRealTotal match the kept notes, including
                // the default note when it is marked for update.
                noteRealTotal++
                return@filter true
            }
        }

        noteRestores?.forEach { deleteType ->
            launch(Dispatchers.IO) {
                restoreNoteJob(deleteType)
            }
        }

        val bookRestores = VelreVelDatabaseRepository.getInstance()
            .getBackupByName(account.id)
            ?.filter {
                it.state !in 3..4 || it.toBeRename || it.toBeUpdate || it.toBeDelete
            }

        bookRestores?.forEach {
            launch(Dispatchers.IO) {
                restoreBookmarkJob(it)
            }
        }

        // This job runs alongside the restore jobs with the three totals. withContext returns only
        // after every launched child, this one included, has finished.
        launch(Dispatchers.IO) {
            restoreProgressJob(
                complete, fileRestores?.size ?: 0, noteRealTotal, bookRestores?.size ?: 0
            )
        }
    }


    suspend fun driveBackupCoroutine(type: FileType, fileId: Long) {
        VelreVelDatabaseRepository.getInstance().addBackup(type.type, fileId)

        // The backup row is recorded first, so it exists even when auto backup is off. The flag
        // defaults to on.
        if (!AccountPrefs.readBoolean("is_auto_backup", true)) {
            return
        }
        withContext(Dispatchers.IO) {
            DriveBackupService.startBackup(type.type, fileId, true)
        }
    }
}
