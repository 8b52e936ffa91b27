/*
 * Moves a file from the video player into the recycle bin and passes it, with the deleteBackup
 * flag, to DriveBackupHelper.queueFileUploads. It then switches to the main thread to update the
 * player, trimming both the shared static videoList and the activity's adapter so they stay
 * aligned.
 */
package com.calculator.velrevel.player

import galbetor.DriveBackupHelper
import galbetor.FileManagerAnalytics
import galbetor.GlobalOptionPrefs
import com.calculator.velrevel.recycle.RecycleManagerHolder
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.DeleteFileCoroutine(
    file: FileEntity,
    deleteBackup: Boolean,
    activity: VideoPlayActivity
) {
    RecycleManagerHolder.getInstance().putInRecycle(arrayOf(file))
    DriveBackupHelper.queueFileUploads(listOf(file), deleteBackup)

    // UI updates after the file has been moved to the recycle bin
    launch(Dispatchers.Main) {
        FileManagerAnalytics.trackFileDelete(activity.from, "file_detail")
        VideoPlayActivity.videoList?.remove(file)
        // The adapter item is removed by activity.position, not by file, so position must still
        // point at the deleted entry.
        activity.adapter.removeItem(activity.position)
        activity.refreshPosition()
        val hasFiles = !VideoPlayActivity.videoList.isNullOrEmpty()
        // The tip shows once: the flag defaults to true, is cleared right after showing, and is
        // skipped if the last file was deleted.
        if (hasFiles && GlobalOptionPrefs.getBoolean("is_first_delete_option", true)) {
            activity.showFirstDeleteTip()
            GlobalOptionPrefs.putBoolean("is_first_delete_option", false)
        }
    }
}
