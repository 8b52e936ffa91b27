/*
 * Re-submits the task through the repository's downloadTask with arguments 5 and 4, skipped when
 * no database instance exists, then shows a no-network retry toast.
 */
package com.renrafen.velrevel.browser.ui.download

import galbetor.BrowserDatabase2
import galbetor.FlaggedValue
import galbetor.TaskModel2
import com.renrafen.velrevel.base.model.utils.UiUtils
import com.renrafen.velrevel.browser.R

class NoNetworkRetryAction(private val t: FlaggedValue<TaskModel2>) {
    suspend fun run() {
        BrowserDatabase2.instance?.repository?.downloadTask(t.data, 5, 4)
        UiUtils.showToastOnUi(R.string.no_network_try_again)
    }
}
