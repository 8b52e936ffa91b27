package com.calculator.velrevel.player

import galbetor.PrefsHolder
import com.calculator.velrevel.filemgr.FileAnalytics
import com.calculator.velrevel.filemgr.data.FileEntity

class DeleteFinish(
    private val activity: VideoPlayActivity,
    private val entity: FileEntity
) {

    suspend fun run() {
        FileAnalytics.trackDelete(activity.from, "file_detail")
        VideoPlayActivity.videoList?.remove(entity)
        // The adapter removal uses currentPosition, which must still point at the deleted item
        // here, so syncPosition runs only after it.
        activity.adapter.remove(activity.currentPosition)
        activity.syncPosition()
        // The first-delete hint appears once, and only while videos remain; its flag stays set if
        // the last video is deleted.
        if (!VideoPlayActivity.videoList.isNullOrEmpty()) {
            val pref = PrefsHolder.instance
            if (pref.getBoolean("is_first_delete_option", true)) {
                activity.showDeleteHint()
                pref.putBoolean("is_first_delete_option", false)
            }
        }
    }

}
