/*
 * Switches to the main dispatcher so that refreshAfterDelete runs on the UI thread, and suspends
 * the caller until it returns.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadTask2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownloadMgrFragment.refreshAfterDeleteCoroutine(
    delItems: MutableList<DownloadTask2>,
    isAllSelected: Boolean
) = withContext(Dispatchers.Main) {
    refreshAfterDelete(delItems, isAllSelected)
}
