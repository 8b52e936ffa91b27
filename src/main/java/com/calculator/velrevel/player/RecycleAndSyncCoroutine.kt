/*
 * Looks up the recycle entry for a file, re-inserts it and deletes the file's drive backup, then
 * refreshes the player on the main thread.
 */
package com.calculator.velrevel.player

import galbetor.DriveBackupSync
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.recycle.RecycleManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun recycleAndSyncCoroutine(entity: FileEntity, activity: VideoPlayActivity) {
    val recycleItem =
        RecycleManagerHolder.instance.findItemByFile(entity)
    if (recycleItem != null) {
        RecycleManagerHolder.instance.insertItems(arrayOf(recycleItem))
        // Copies the entry's label into backupDriveId before the drive deletion call.
        recycleItem.fileEntity?.backupDriveId = recycleItem.label
        DriveBackupSync.deleteFileFromDrive(recycleItem.fileEntity)
    }
    withContext(Dispatchers.Main) {
        activity.refreshAfterBackup()
    }
}
