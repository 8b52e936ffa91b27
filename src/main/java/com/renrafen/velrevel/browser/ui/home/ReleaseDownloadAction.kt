package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadSettings
import galbetor.DownloadTask2

internal class ReleaseDownloadAction(
    private val fragment: HomeFragment,
    private val task: DownloadTask2
) {
    suspend fun run() {
        // The task is recorded as the selected one before it is resumed.
        fragment.selectedId = task.taskId
        DownloadSettings.resumeTask(task.taskId)
    }
}
