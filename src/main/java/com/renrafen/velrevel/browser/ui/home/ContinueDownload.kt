/*
 * Acts on the answer to the data-usage warning: reports it, then either starts the download with
 * the network flag or shows the paused prompt.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadTask2
import galbetor.BrowserEventReporterV2

internal suspend fun HomeFragment.continueDownload(download: Boolean, downloadItem: DownloadTask2, mobileNetworkAvailable: Boolean) {
    BrowserEventReporterV2.reportDownloadDataWarning(download)
    if (download) {
        download(downloadItem, mobileNetworkAvailable)
    } else {
        // Declining shows the paused prompt without starting the download.
        showDownloadPausedPrompt()
    }
}
