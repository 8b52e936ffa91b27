/*
 * Handles the answer from the confirm dialog. It logs the choice first. A yes processes the record
 * with the wifi flag, and a no opens the downloads screen instead.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserAnalytics
import galbetor.FileRecord

internal suspend fun VideoDownloadStartCoroutine(confirmed: Boolean, homeFragment: HomeFragment, fileRecord: FileRecord, wifiOnly: Boolean) {
    BrowserAnalytics.INSTANCE.logDownloadDataWarning(confirmed)
    if (confirmed) {
        homeFragment.processVideoOf(fileRecord, wifiOnly)
    } else {
        homeFragment.openDownloads()
    }
}
