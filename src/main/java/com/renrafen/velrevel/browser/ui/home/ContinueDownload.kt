package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadTask
import com.renrafen.velrevel.browser.ui.base.BrowserStatistics

internal suspend fun HomeFragment.continueDownload(download: Boolean, downloadItem: DownloadTask, mobileNetworkAvailable: Boolean) {
    // The choice is logged whether or not the download goes ahead.
    BrowserStatistics.logDownloadDataWarning(download)
    if (download) {
        processItem(downloadItem, mobileNetworkAvailable)
    } else {
        // Declining resets the state without starting the download.
        resetState()
    }
}
