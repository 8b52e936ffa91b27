/*
 * Turns a yes/no answer to a download confirmation into action: it logs the answer, then either
 * starts the task with the wifi-only flag or reports the decline to the fragment.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DownloadTask
import com.calculator.velrevel.browser.BrowserAnalytics
import kotlinx.coroutines.Dispatchers

class VideoDownloadConfirmCallback(
    private val fragment: HomeFragment,
    private val task: DownloadTask,
    private val wifiOnly: Boolean
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // The analytics log and the chosen branch both run inside the block launched with
        // Dispatchers.IO.
        fragment.launchOnMain(Dispatchers.IO) {
            BrowserAnalytics.INSTANCE.logDownloadDataWarning(result)
            if (result) {
                fragment.startDownload(task, wifiOnly)
            } else {
                fragment.onDownloadDeclined()
            }
        }
    }

}
