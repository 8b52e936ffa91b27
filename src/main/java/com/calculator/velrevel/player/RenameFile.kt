/*
 * Renames a video, writes the result into the shared list at the current position, and then
 * refreshes the UI on the main thread.
 */
package com.calculator.velrevel.player

import galbetor.DriveBackupHelper
import galbetor.FileOperations
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RenameFile(
    private val entity: FileEntity,
    private val newName: String,
    private val activity: VideoPlayActivity
) {

    suspend fun run(scope: CoroutineScope) {
        // This runs before the checks below, so it happens even when the list write is skipped.
        DriveBackupHelper.handleFileRename(entity, newName)
        val list = VideoPlayActivity.videoList
        // An empty list or an out-of-range position returns without a UI refresh; position 3 in a
        // 3-item list stops here.
        if (list.isNullOrEmpty()) return
        if (activity.position < 0) return
        if (activity.position >= VideoPlayActivity.videoList!!.size) return
        VideoPlayActivity.videoList!![activity.position] =
            FileOperations.getOperator().renameFile(entity, newName)
        withContext(Dispatchers.Main) {
            RenameRefresh(activity).run()
        }
    }

}
