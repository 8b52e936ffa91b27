package com.renrafen.velrevel.browser.ui.home

import galbetor.BrowserEventReporterV2
import galbetor.DownloadTask2

internal class WifiConfirmAction(
    private val confirmed: Boolean,
    private val fragment: HomeFragment,
    private val task: DownloadTask2,
    private val mobile: Boolean
) {
    suspend fun run() {
        // Recorded for both answers, before the choice is acted on.
        BrowserEventReporterV2.reportDownloadDataWarning(confirmed)
        // Only a confirmed answer processes the task; declining shows the download-paused prompt.
        if (confirmed) {
            fragment.download(task, mobile)
        } else {
            fragment.showDownloadPausedPrompt()
        }
    }
}
