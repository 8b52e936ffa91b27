/*
 * Finds the signed-in account's backup records that still need work, queues each one as a tracked
 * Drive backup task, and then reports how many of each kind were queued. It returns without
 * calling back when LockPrefs reports low space or when no valid account exists. Each enqueue runs
 * in its own IO coroutine launched in the caller's scope, so the counts are final before those
 * tasks run.
 */
package com.calculator.velrevel.drive

import galbetor.BackupRepository
import galbetor.DriveSharedPrefs
import galbetor.LockPrefs
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.service.DriveBackupService
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.autoBackup(onProgress: ((Int, Int, Int) -> Unit)?) {
    if (LockPrefs.isLowOnSpace(true)) {
        return
    }
    val googleSignInAccount =
        GoogleLoginHelper.getValidAccount(VelreVelApplication.appContext) ?: return
    var files = 0
    // Records with the mime type velreVel/folder are never queued in this loop. A null query
    // result adds zero.
    BackupRepository.getInstance().queryItemsByName(googleSignInAccount.id)
        ?.forEach { file ->
            if (file.mimeType != "velreVel/folder") {
                // A record is selected when its state is below 3 or above 4, or when any update,
                // rename or delete flag is set. State 3 or 4 with no flags is skipped, while state
                // 1 or 5 is queued.
                if (file.state < 3 || file.state > 4 ||
                    file.isToBeUpdated || file.isToBeRenamed || file.isToBeDeleted
                ) {
                    launch(Dispatchers.IO) {
                        DriveBackupService.enqueueTask(
                            taskType = DriveManager.FileType.FILE.type,
                            fileId = file.fileId,
                            needToTrack = true
                        )
                    }
                    files++
                }
            }
        }
    var notes = 0
    BackupRepository.getInstance().queryItemsByKey(googleSignInAccount.id)?.forEach { note ->
        // The default note is only backed up once it has been changed.
        if ((note.state < 3 || note.state > 4 || note.isToBeUpdate || note.isToBeRenamed || note.isToBeDeleted) &&
            !(DriveSharedPrefs.getLong3("default_note_id", 0L) == note.fileId && !DriveSharedPrefs.getBoolean4("is_update_default_note"))
        ) {
            launch(Dispatchers.IO) {
                DriveBackupService.enqueueTask(
                    taskType = DriveManager.FileType.NOTE.type,
                    fileId = note.fileId,
                    needToTrack = true
                )
            }
            notes++
        }
    }
    var bookmarks = 0
    BackupRepository.getInstance().queryFolderItems(googleSignInAccount.id)?.forEach { bookmark ->
        if (bookmark.state < 3 || bookmark.state > 4 || bookmark.isToBeUpdate || bookmark.isToBeRenamed || bookmark.isToBeDeleted) {
            launch(Dispatchers.IO) {
                DriveBackupService.enqueueTask(
                    taskType = DriveManager.FileType.BOOKMARK.type,
                    fileId = bookmark.fileId,
                    needToTrack = true
                )
            }
            bookmarks++
        }
    }

    // The callback gets selection counts, not finished uploads, and it may run before the launched
    // enqueues.
    launch(Dispatchers.IO) {
        onProgress?.invoke(files, notes, bookmarks)
    }
}
