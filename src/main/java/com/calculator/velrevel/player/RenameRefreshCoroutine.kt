/*
 * Logs a rename and redraws the adapter row at the current position with its updated entity.
 */
package com.calculator.velrevel.player

import galbetor.FileManagerAnalytics

suspend fun renameRefreshCoroutine(activity: VideoPlayActivity) {
    FileManagerAnalytics.trackFileRename(activity.from, "file_detail")
    activity.adapter.updateItem(VideoPlayActivity.videoList!![activity.position], activity.position)
    activity.refreshPosition()
}
