/*
 * Checks storage and the signed-in account, then walks three backup lists for that account (files,
 * then the list from deleteByDriveId treated as notes, then bookmarks) and queues one non-restore
 * task per eligible entry. Each queue call is launched on the main dispatcher, while the counters
 * are bumped right away in this coroutine. The totals are then passed to progress on the main
 * dispatcher.
 */
package com.calculator.velrevel.drive

import galbetor.AccountPrefs
import galbetor.LogStorage
import kotlinx.coroutines.Dispatchers
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.service.DriveBackupService
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import galbetor.VelreVelDatabaseRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Items in state 1, 2 or 5 are skipped; items in state 3 are only queued when an update, rename or delete is pending.
internal suspend fun CoroutineScope.backupAllJob(progress: ((Int, Int, Int) -> Unit)?) {
    // If space is low or no valid account is found, the job returns at once and progress is never
    // called.
    if (LogStorage.checkLowSpace(true)) return
    val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.appContext) ?: return

    var fileCount = 0
    var noteCount = 0
    var bookmarkCount = 0

    // A null id on the account throws here; a null list just skips this pass.
    VelreVelDatabaseRepository.getInstance().getBackupsByParent(account.id!!)?.forEach {
        // Only this file pass skips entries of the folder mime type, so they are neither queued
        // nor counted.
        if (it.mime_type != "velreVel/folder") {
            if (it.state != 1 &&
                it.state != 2 &&
                it.state != 5 &&
                (it.state != 3 || (it.toBeUpdate || it.toBeRename || it.toBeDelete))
            ) {
                // The restore jobs pass true for this last flag; false here queues a backup.
                launch(Dispatchers.Main) {
                    DriveBackupService.enqueueTask(DriveManager.FileType.FILE.type, it.fileId, false)
                }
                // The count rises as soon as the launch is scheduled, not when the task is queued
                // or done.
                fileCount++
            }
        }
    }

    VelreVelDatabaseRepository.getInstance().deleteByDriveId(account.id!!)?.forEach {
        if (it.state != 1 &&
            it.state != 2 && it.state != 5 &&
            (it.state != 3 || (it.toBeUpdate || it.toBeRename || it.toBeDelete))
        ) {
            // The default note is queued only when is_update_default_note is set: with
            // default_note_id 7 and the flag off, note 7 is skipped and not counted. A stored id
            // of 0 falls back to 0.
            val defaultNoteId = AccountPrefs.getLong("default_note_id", 0)
            if (defaultNoteId != it.fileId || AccountPrefs.getBoolean3("is_update_default_note")) {
                launch(Dispatchers.Main) {
                    DriveBackupService.enqueueTask(DriveManager.FileType.NOTE.type, it.fileId, false)
                }
                noteCount++
            }
        }
    }


    VelreVelDatabaseRepository.getInstance().getBackupByName(account.id!!)?.forEach {
        if (it.state != 1 &&
            it.state != 2 &&
            it.state != 5 &&
            (it.state != 3 ||
                    (it.toBeUpdate || it.toBeRename || it.toBeDelete))
        ) {
            launch(Dispatchers.Main) {
                DriveBackupService.enqueueTask(DriveManager.FileType.BOOKMARK.type, it.fileId, false)
            }
            bookmarkCount++
        }
    }
    // The counts hold every entry that passed the checks; a null progress means nothing is
    // reported.
    launch(Dispatchers.Main) {
        progress?.invoke(fileCount, noteCount, bookmarkCount)
    }

}
