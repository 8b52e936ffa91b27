/*
 * Renames the file shown in the player. It first notifies the backup helper, then replaces the
 * entry at activity.position in the shared videoList with the renamed result, and finally updates
 * the adapter and position on the main thread.
 */
package com.calculator.velrevel.player

import galbetor.DriveBackupHelper
import galbetor.FileManagerAnalytics
import galbetor.FileOperations
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun RenameFileCoroutine(file: FileEntity, newName: String, activity: VideoPlayActivity) {
    DriveBackupHelper.handleFileRename(file, newName)
    // When the list is empty or the position is out of range, this returns without changing the
    // list or UI, though the backup rename has already run.
    if (VideoPlayActivity.videoList.isNullOrEmpty() || activity.position < 0) return
    if (activity.position >= VideoPlayActivity.videoList!!.size) return
    VideoPlayActivity.videoList!![activity.position] = FileOperations.getOperator().renameFile(file, newName)
    withContext(Dispatchers.Main) {
        FileManagerAnalytics.trackFileRename(activity.from, "file_detail")
        activity.adapter.updateItem(VideoPlayActivity.videoList!![activity.position], activity.position)
        activity.refreshPosition()
    }
}
