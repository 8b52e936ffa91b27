/*
 * Shows a data-usage confirmation for one download task. The dialog's callback runs in a coroutine
 * the fragment launches on the IO dispatcher; it logs the user's choice, then either hands the
 * task back to the fragment or writes a status code to the database.
 */
package com.renrafen.velrevel.browser.ui.download

import galbetor.BrowserDatabase2
import galbetor.FlaggedValue
import galbetor.TaskModel2
import android.content.Context
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.ui.base.BrowserStatistics
import com.renrafen.velrevel.browser.ui.dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers

class DataWarningDialogAction(
    private val context: Context,
    private val retryInfo: String?,
    private val fragment: DownloadMgrFragment,
    private val t: FlaggedValue<TaskModel2>
) {
    fun run() = ConfirmDialog(
        context = context,
        title = R.string.data_usage_warning,
        message = retryInfo,
        cancelStringID = R.string.waiting_for_wifi_title,
        okStringID = R.string.download,
    ) { confirm ->
        fragment.launchCoroutine(Dispatchers.IO) {
            BrowserStatistics.logDownloadDataWarning(confirm)
            if (confirm) {
                fragment.updateItemStatus(t)
            } else {
                // A false result stores status code 7 for this task's id instead of passing the
                // task to the fragment.
                BrowserDatabase2.updateTaskStatus(t.data.id, 7)
            }
        }
    }.show()
}
