/*
 * Starts a video download after checking the network type and the wifi-only setting. When the
 * network type is 1 and wifi-only is on, it formats the size, builds a confirmation dialog on the
 * main thread and leaves the choice to DownloadVideoConfirmCallback. Otherwise it forwards the
 * task straight to the fragment.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DownloadManager
import galbetor.DownloadTask
import galbetor.logDebug
import galbetor.MediaUtils2
import galbetor.getNetworkType
import android.content.Context
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.dialog.BrowserConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

suspend fun downloadVideoCoroutine(context: Context, fragment: HomeFragment, time: Long, task: DownloadTask) {
    val manager = DownloadManager.getInstance()
    // A missing manager or missing settings counts as wifi-only being off.
    val wifiOnly = manager?.settings?.wifiOnly == true

    logDebug("HomeFragment", "download: wifiOnly:$wifiOnly")

    if (getNetworkType(context) == 1 && wifiOnly) {
        val sizeString = MediaUtils2.formatFileSize(context, time)
        val subTitle = fragment.getString(R.string.browser_download_without_wifi_split, sizeString)

        // The dialog is built on the main thread; a main scope that outlives this block is passed
        // on so the callback can launch from it.
        withContext(Dispatchers.Main) {
            BrowserConfirmDialog(
                context,
                R.string.browser_download_without_wifi,
                subTitle,
                R.string.browser_dowload_anyway_new,
                R.string.browser_action_retry_btn,
                DownloadVideoConfirmCallback(MainScope(), fragment, task, wifiOnly)
            ).show()
        }
    } else {
        // The wifi-only flag is passed along unchanged.
        fragment.forwardDownload(task, wifiOnly)
    }
}
