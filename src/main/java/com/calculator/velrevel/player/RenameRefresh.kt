/*
 * Logs the rename and redraws the adapter item at the current position from the shared list, which
 * RenameFile has just updated.
 */
package com.calculator.velrevel.player

import galbetor.FileManagerAnalytics

class RenameRefresh(
    private val activity: VideoPlayActivity
) {

    suspend fun run() {
        FileManagerAnalytics.trackFileRename(activity.from, "file_detail")
        activity.adapter.updateItem(VideoPlayActivity.videoList!![activity.position], activity.position)
        activity.refreshPosition()
    }

}
