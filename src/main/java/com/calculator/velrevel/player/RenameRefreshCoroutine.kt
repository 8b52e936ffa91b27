package com.calculator.velrevel.player

import com.calculator.velrevel.filemgr.AnalyticsTracker

suspend fun renameRefreshCoroutine(activity: VideoPlayActivity) {
    AnalyticsTracker.instance.trackFileRename(activity.from, "file_detail")
    // Needs a non-null videoList and an in-range currentPosition, which the rename caller checks.
    activity.adapter.updateItem(VideoPlayActivity.videoList!![activity.currentPosition], activity.currentPosition)
    activity.triggerRefreshPager()
}
