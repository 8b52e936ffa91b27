/*
 * Passes the wrapped download task to the task manager's download listener with fixed arguments,
 * then shows a toast.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadTask2
import galbetor.ItemWrapper
import galbetor.TaskManager
import galbetor.ToastUtils

class ItemClickCheck(
    private val item: ItemWrapper<DownloadTask2>
) {

    suspend fun run() {
        val task = item.data
        // If instance() or its listener is null, the call is skipped, but the toast still shows.
        TaskManager.instance()?.downloadListener?.handleTask(
            task,
            5,
            4
        )
        ToastUtils.show(2131953476)
    }
}
