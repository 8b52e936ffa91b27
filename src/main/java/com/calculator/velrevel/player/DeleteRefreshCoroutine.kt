/*
 * Updates the player after a deletion: logs it, removes the entity from the shared list and the
 * adapter, then refreshes the position.
 */
package com.calculator.velrevel.player

import galbetor.FileManagerAnalytics
import galbetor.GlobalOptionPrefs
import com.calculator.velrevel.filemgr.data.FileEntity

suspend fun deleteRefreshCoroutine(
    activity: VideoPlayActivity,
    entity: FileEntity
) {
    FileManagerAnalytics.trackFileDelete(activity.from, "file_detail")
    VideoPlayActivity.videoList?.remove(entity)
    activity.adapter.removeItem(activity.position)
    activity.refreshPosition()
    if (!VideoPlayActivity.videoList.isNullOrEmpty()) {
        val isFirstDelete =
            GlobalOptionPrefs.getBoolean("is_first_delete_option", true)
        if (isFirstDelete) {
            activity.showFirstDeleteTip()
            // Clearing the flag means the tip appears only once, and it is skipped when no videos
            // remain.
            GlobalOptionPrefs.putBoolean("is_first_delete_option", false)
        }
    }
}
