/*
 * Updates the player after a delete: logs it, removes the entity from the shared list and the
 * adapter item at the current position, then re-syncs the position.
 */
package com.calculator.velrevel.player

import galbetor.FileManagerAnalytics
import galbetor.GlobalOptionPrefs
import com.calculator.velrevel.filemgr.data.FileEntity

class DeleteFinish(
    private val activity: VideoPlayActivity,
    private val entity: FileEntity
) {

    suspend fun run() {
        FileManagerAnalytics.trackFileDelete(activity.from, "file_detail")
        VideoPlayActivity.videoList?.remove(entity)
        activity.adapter.removeItem(activity.position)
        activity.refreshPosition()
        // The one-time tip appears only while videos remain, and the flag is cleared right after
        // it shows.
        if (!VideoPlayActivity.videoList.isNullOrEmpty()) {
            val pref = GlobalOptionPrefs
            if (pref.getBoolean("is_first_delete_option", true)) {
                activity.showFirstDeleteTip()
                pref.putBoolean("is_first_delete_option", false)
            }
        }
    }

}
