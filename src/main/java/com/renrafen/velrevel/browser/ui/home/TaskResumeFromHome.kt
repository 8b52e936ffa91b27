/*
 * Records the task as the fragment's selected id, then resumes that download by the same id.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadSettings
import galbetor.DownloadTask2

internal suspend fun resumeTaskFromHome(fragment: HomeFragment, task: DownloadTask2) {
    with(fragment) { selectedId = task.taskId }
    DownloadSettings.resumeTask(task.taskId)
}
