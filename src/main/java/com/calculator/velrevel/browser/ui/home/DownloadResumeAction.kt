/*
 * Acts on the user's answer to the resume dialog: the choice is always reported first, then yes
 * starts the stored task by its local id and no shows the paused tip.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.TaskEntity
import galbetor.BrowserEventReporter
import galbetor.DownloadManager3

class DownloadResumeAction(
    private val choice: Boolean,
    private val fragment: HomeFragment,
    private val downloaderTask: TaskEntity,
    private val wifiOnly: Boolean
) {
    suspend operator fun invoke() {
        BrowserEventReporter.reportDownloadDataWarning(choice)
        if (choice) {
            DownloadManager3.startTaskById(downloaderTask.localId)
        } else {
            fragment.showDownloadPausedTip()
        }
    }
}
