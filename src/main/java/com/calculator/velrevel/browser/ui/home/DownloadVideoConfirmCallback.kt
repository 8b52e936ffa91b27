/*
 * Handles the answer to a download confirmation on an IO-dispatched coroutine: it records the
 * user's choice, then either downloads the task or goes back through the fragment's download-click
 * handling.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.TaskEntity
import galbetor.UnaryFunction
import com.calculator.velrevel.browser.BrowserTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DownloadVideoConfirmCallback(
    private val scope: CoroutineScope,
    private val fragment: HomeFragment,
    private val task: TaskEntity,
    private val wifiOnly: Boolean,
) : UnaryFunction<Boolean> {
    override fun invoke(isOk: Boolean) {
        scope.launch(Dispatchers.IO) {
            BrowserTracker.trackDownloadDataWarning(isOk)
            if (isOk) {
                // The wifiOnly flag comes from the constructor and is forwarded with the task
                // unchanged.
                fragment.forwardDownload(task, wifiOnly)
            } else {
                fragment.onDownloadClick()
            }
        }
    }
}
