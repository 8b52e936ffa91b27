/*
 * Handles the user's answer to the mobile data warning by reporting it, then either continuing the
 * download or telling the user it is paused.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserEventReporter
import galbetor.TaskEntity

internal class DownloadConfirmCoroutine(
    private val confirmed: Boolean,
    private val fragment: HomeFragment,
    private val task: TaskEntity,
    private val wifiOnly: Boolean,
) {
    suspend fun run() {
        // The choice is reported before branching, so both answers are recorded.
        BrowserEventReporter.reportDownloadDataWarning(confirmed)
        if (confirmed) {
            HomeFragment.loadSuggestions(fragment, task, wifiOnly)
        } else {
            fragment.showDownloadPausedTip()
        }
    }
}
