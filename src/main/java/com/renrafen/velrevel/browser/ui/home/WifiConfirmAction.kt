package com.renrafen.velrevel.browser.ui.home

import galbetor.BrowserStatistics
import galbetor.DownloadTask2

internal class WifiConfirmAction(
    private val confirmed: Boolean,
    private val fragment: HomeFragment,
    private val rq: DownloadTask2,
    private val mobile: Boolean
) {
    suspend fun run() {
        // Recorded for both answers, before the choice is acted on.
        BrowserStatistics.trackDownloadDataWarning(confirmed)
        // Only a confirmed answer processes the task; declining just refreshes the links.
        if (confirmed) {
            processItemSuspend(fragment, rq, mobile)
        } else {
            refreshLinks(fragment)
        }
    }
}
