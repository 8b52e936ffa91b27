/*
 * Notifies the fragment of the task id, then has the download manager start that task.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DownloadManager2
import galbetor.DownloadTask

internal suspend fun HomeFragment.resumeDownloadCoroutine(fragment: HomeFragment, task: DownloadTask) {
    fragment.onStartDownloadTask(task.taskId)
    DownloadManager2.startTaskById(task.taskId)

}
