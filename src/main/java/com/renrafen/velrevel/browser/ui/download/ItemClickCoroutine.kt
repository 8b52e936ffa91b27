/*
 * Handles a tap on a download task: after a 200 ms delay, a task with status 1 or 2 is set to
 * status 3 in the database. Any other status goes through network and mobile-data checks before
 * the fragment's updateItemStatus runs.
 */
package com.renrafen.velrevel.browser.ui.download

import galbetor.FlaggedValue
import galbetor.FileHelper
import galbetor.NetworkUtils
import galbetor.TaskModel2
import galbetor.BrowserDatabase2
import com.renrafen.velrevel.browser.R
import com.renrafen.lib.net.NetUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun itemClick(downFragment: DownloadMgrFragment, item: FlaggedValue<TaskModel2>) {
    delay(200L)
    when (item.data.status) {
        1, 2 -> { // pause
            BrowserDatabase2.updateTaskStatus(item.data.id2, 3)
        }
        else -> { // resume
            // If the fragment has no context, a resume tap does nothing.
            downFragment.context?.let { context ->
                if (!NetUtil.hasNetWork(context)) {
                    // The retry action runs on the main dispatcher, and the return skips the
                    // status update.
                    withContext(Dispatchers.Main, NoNetworkRetryAction(item))

                    return
                }
                fun getDBStatus4G(): Boolean {
                    // A null database instance counts as not enabled, so the warning is shown.
                    return BrowserDatabase2.instance?.enabled == true
                }
                // mobile network without permission to use mobile data
                if (NetworkUtils.getNetworkType(context) == 1 && !getDBStatus4G()) {
                    // The size shown is what remains, e.g. total 1000 minus progress 400 gives
                    // 600.
                    val fileSize = FileHelper.formatFileSize(
                        context,
                        item.data.total - item.data.progress
                    )
                    val msg = downFragment.getString(R.string.data_usage_detail, fileSize)
                    withContext(Dispatchers.Main, DataWarningDialogAction(context, msg, downFragment, item))
                    return
                }
                downFragment.updateItemStatus(item)
            }
        }
    }
}
