package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadConfig
import galbetor.DownloadTask2

internal class ReleaseDownloadAction(
    private val fragment: HomeFragment,
    private val rq: DownloadTask2
) {
    suspend fun run() {
        // The pending timestamp is set for this task id before the task is resumed.
        setPendingTimestamp(fragment, rq.getTaskId())
        DownloadConfig.resumeTask(rq.getTaskId())
    }
}
