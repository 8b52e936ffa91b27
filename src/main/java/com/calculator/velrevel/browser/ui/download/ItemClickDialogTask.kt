/*
 * Asks the user to confirm acting on a download item. The choice is tracked on the IO dispatcher.
 * Confirming passes the item and its checkWifi flag to handleTaskItem.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.AdapterItem
import galbetor.DownloadManager3
import galbetor.DownloadRequest
import android.content.Context
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserTracker
import com.calculator.velrevel.browser.ui.dialog.BrowserConfirmDialog
import kotlinx.coroutines.Dispatchers

suspend fun DownloadMgrFragment.ItemClickDialogTask(
    requireContext: Context,
    message: String,
    it: AdapterItem<DownloadRequest>,
    checkWifi: Boolean
) {
    BrowserConfirmDialog(
        requireContext,
        title = 2131952284,
        message = message,
        positiveText = 2131954509,
        negativeText = R.string.cancel
    ) { positive ->
        launchTask(Dispatchers.IO) {
            BrowserTracker.trackDownloadDataWarning(positive)
            if (positive) {
                handleTaskItem(it, checkWifi)
            } else {
                // Declining does not handle the task and only sets its status to 7.
                DownloadManager3.updateTaskStatus(it.data.id, 7)
            }
        }
    }.show()
}
