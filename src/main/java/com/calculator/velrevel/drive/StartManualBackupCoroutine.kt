/*
 * Starts a manual backup for the last signed-in account by reading its files, notes and bookmarks
 * from BackupRepository and launching one DriveBackupService.startBackup job in the given scope
 * for each item that passes the state filter, counting each launch. After every list is walked, it
 * launches the callback with the three counts. The jobs are not awaited, so the callback can run
 * before any backup finishes.
 */
package com.calculator.velrevel.drive

import galbetor.AppConfig
import galbetor.BackupRepository
import galbetor.DriveSpPrefs
import galbetor.hb0
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.service.DriveBackupService
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StartManualBackupCoroutine(private val callback: ((Int, Int, Int) -> Unit)?){

    suspend fun run(scope: CoroutineScope){
        // Returns without backing up or invoking the callback when consumeFlag(true) returns true.
        if(AppConfig.consumeFlag(true)){
            return
        }
        // If there is no signed-in account, return directly
        val loginAccount = GoogleLoginHelper.getLastSignedInAccount(VelreVelApplication.instance) ?: return

        // Back up files
        var filesCount = 0
        val fileInfoList = BackupRepository.instance.getFiles(loginAccount.id)
        fileInfoList?.forEach {
            // Folders and states 1, 2 and 5 are skipped; state 3 is backed up again only with pending changes
            if(it.mimeType != "velreVel/folder" && it.state !in (1..2) && it.state != 5 && (it.state != 3 || it.isToBeUpdated || it.isToBeRenamed || it.isToBeDeleted)){
                scope.launch(hb0.OooO0OO()) {
                    DriveBackupService.startBackup(DriveManager.FileType.FILE.type, it.fileId, false)
                }
                // Counted when its job is launched, not when the backup succeeds.
                filesCount++
            }
        }
        var noteCount = 0
        val noteInfoList = BackupRepository.instance.getNotes(loginAccount.id)
        noteInfoList?.forEach {
            // Same state filter as for files, but notes get no folder check.
            if(it.state !in (1..2) && it.state != 5 && (it.state != 3 || it.toBeUpdate || it.toBeRename || it.toBeDelete)){
                // The default note is backed up only when it was updated
                if(DriveSpPrefs.getLong("default_note_id", 0L) != it.fileId || DriveSpPrefs.getBoolean("is_update_default_note")){
                    scope.launch(hb0.OooO0OO()) {
                        DriveBackupService.startBackup(DriveManager.FileType.NOTE.type, it.fileId, false)
                    }
                    noteCount ++
                }
            }
        }
        var bookmarkCount = 0
        val bookmarkList = BackupRepository.instance.getBookmarks(loginAccount.id)
        bookmarkList?.forEach {
            if(it.state !in (1..2) && it.state != 5 && (it.state != 3 || it.toBeUpdate || it.toBeRename || it.toBeDelete)){
                // State 3 bookmarks are backed up again only with pending changes
                scope.launch(hb0.OooO0OO()) {
                    DriveBackupService.startBackup(DriveManager.FileType.BOOKMARK.type, it.fileId, false)
                }
                bookmarkCount ++
            }
        }
        // A null list from the repository counts as zero, and a null callback still launches this
        // job, which then does nothing.
        scope.launch(hb0.OooO0OO()) {
            callback?.invoke(filesCount, noteCount, bookmarkCount)
        }
    }
}
