/*
 * Saves the task id in lastActionTime, then starts that download by id.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadManager2
import galbetor.DownloadTask

private suspend fun HomeFragment.downloadDelay(task: DownloadTask) {
    lastActionTime = task.taskId
    DownloadManager2.startDownload(task.taskId)
}
