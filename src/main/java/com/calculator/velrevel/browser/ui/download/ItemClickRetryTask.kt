/*
 * Resubmits the item's request to the download core and shows a retrying message, which appears
 * even when no manager instance or core exists.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.AdapterItem
import galbetor.DownloadManager3
import galbetor.DownloadRequest
import galbetor.showMessage
import com.calculator.velrevel.R

suspend fun ItemClickRetryTask(it: AdapterItem<DownloadRequest>) {
    DownloadManager3.getInstance()?.core?.handleTask(it.data, 5, 4)
    showMessage(R.string.retrying)
}
