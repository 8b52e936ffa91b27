/*
 * Renames a file: notifies the backup helper first, then stores the renamed entity in the shared
 * video list, and on the main thread logs the rename and refreshes the adapter.
 */
package com.calculator.velrevel.player

import galbetor.DriveBackupHelper
import galbetor.FileManagerAnalytics
import galbetor.FileOperations
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun replaceEntryJob(entry: FileEntity, newTitle: String, activity: VideoPlayActivity){
    DriveBackupHelper.handleFileRename(entry, newTitle)
    // A null or empty list, or a position outside 0 to size-1 (e.g. 3 in a list of 3), returns
    // early, so renameFile is never called.
    if (VideoPlayActivity.videoList.isNullOrEmpty() || activity.position < 0 || activity.position >= VideoPlayActivity.videoList!!.size) {
        return
    }
    VideoPlayActivity.videoList!![activity.position] =
        FileOperations.getOperator().renameFile(entry, newTitle)
    withContext(Dispatchers.Main) {
        FileManagerAnalytics.trackFileRename(activity.from, "file_detail")
        activity.adapter.updateItem(VideoPlayActivity.videoList!![activity.position], activity.position)
        activity.refreshPosition()
    }
}
