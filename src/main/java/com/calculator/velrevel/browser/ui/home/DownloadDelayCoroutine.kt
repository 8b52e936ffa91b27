/*
 * Records the task id on the fragment, then starts the download task with that same id.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DownloadManager3
import galbetor.FileRecord

internal suspend fun HomeFragment.DownloadDelayCoroutine(fragment: HomeFragment, record: FileRecord) {
    setDownloadIdOf(fragment, record.taskId)
    DownloadManager3.startTaskById(record.taskId)
}
