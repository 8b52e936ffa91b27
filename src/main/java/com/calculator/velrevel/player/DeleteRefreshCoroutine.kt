package com.calculator.velrevel.player

import galbetor.GlobalOption
import com.calculator.velrevel.filemgr.AnalyticsTracker
import com.calculator.velrevel.filemgr.data.FileEntity

suspend fun deleteRefreshCoroutine(
    activity: VideoPlayActivity,
    entity: FileEntity
) {
    AnalyticsTracker.instance.trackFileDelete(activity.from, "file_detail")
    VideoPlayActivity.videoList?.remove(entity)
    activity.adapter.removeItem(activity.currentPosition)
    activity.triggerRefreshPager()
    // The hint appears only while videos remain. Clearing the flag afterwards means it is shown
    // once.
    if (!VideoPlayActivity.videoList.isNullOrEmpty()) {
        val isFirstDelete =
            GlobalOption.getBoolean2("is_first_delete_option", true)
        if (isFirstDelete) {
            activity.showFirstDeleteHint()
            GlobalOption.putBoolean2("is_first_delete_option", false)
        }
    }
}
