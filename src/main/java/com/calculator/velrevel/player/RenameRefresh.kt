package com.calculator.velrevel.player

import com.calculator.velrevel.filemgr.FileAnalytics

class RenameRefresh(
    private val activity: VideoPlayActivity
) {

    suspend fun run() {
        FileAnalytics.trackRename(activity.from, "file_detail")
        // Needs a non-null videoList and an in-range currentPosition; otherwise this throws.
        activity.adapter.update(VideoPlayActivity.videoList!![activity.currentPosition], activity.currentPosition)
        activity.syncPosition()
    }

}
