/*
 * Shows a confirm dialog with the given message. On the fragment's IO scope, the user's answer is
 * stored as agreement, and then the code either starts the backup or calls TaskManager.retry on
 * the task id.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.ConfirmDialog
import galbetor.DownloadTask2
import galbetor.ItemWrapper
import galbetor.PrivacyHelper
import galbetor.TaskManager
import android.content.Context
import kotlinx.coroutines.Dispatchers

class ShowDialogTask(
    private val context: Context,
    private val str: String,
    private val fragment: DownloadMgrFragment,
    private val item: ItemWrapper<DownloadTask2>,
    private val isRetry: Boolean
) {

    fun run() {
        ConfirmDialog(context, 2131952369, str, 2131954716, 2131952530) {
            // The callback's boolean is both the value stored and the choice of branch.
            fragment.launchInScope(Dispatchers.IO) {
                PrivacyHelper.setAgreed(it)
                if (it) {
                    fragment.startBackup(item, isRetry)
                } else {
                    TaskManager.retry(
                        item.data.taskId,
                        7
                    )
                }
            }
        }.show()
    }
}
