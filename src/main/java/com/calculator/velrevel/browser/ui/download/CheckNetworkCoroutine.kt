/*
 * Removes the item's task from the download core, which is skipped when no manager instance
 * exists, then always shows a no-network toast.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.TaskModel
import galbetor.DownloadManager3
import galbetor.Logger3
import galbetor.DataItem
import com.calculator.velrevel.R

suspend fun DownloadMgrFragment.checkNetwork(item: DataItem<TaskModel>) {
    DownloadManager3.getInstance()?.downloadCore?.deleteTask(
        item.data.id,
        5,
        4
    )
    Logger3.showToast(R.string.no_network_try_again)
}
