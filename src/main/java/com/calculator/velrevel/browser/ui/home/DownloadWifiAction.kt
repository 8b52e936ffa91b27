/*
 * Decides whether a prepared download starts at once or needs the user's consent first. When the
 * wifi-only setting is on and the network type check matches, it builds a message showing the
 * formatted size and opens the resume dialog on the main thread. Otherwise it forwards the task
 * through HomeFragment.
 */
package com.calculator.velrevel.browser.ui.home

import android.content.Context
import galbetor.ContentLengthCache
import galbetor.DownloadManager
import galbetor.Logger2
import galbetor.TaskState
import galbetor.getNetworkType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadWifiAction(
    private val context: Context,
    private val fragment: HomeFragment,
    private val contentLength: Long,
    private val downloaderTask: TaskState
) {
    suspend operator fun invoke() {
        // A missing manager or settings object counts as wifi-only being off, so the download is
        // forwarded without asking.
        val wifiOnly = DownloadManager.getInstance()?.getSettings()?.isWifiOnly() == true
        Logger2.d(
            "HomeFragment",
            "download: wifiOnly:${wifiOnly}"
        )
        // With wifi-only downloads on network type 1, ask the user before starting
        if (getNetworkType(context) == 1 && wifiOnly) {
            val desc = fragment.getString(
                com.calculator.velrevel.browser.R.string.hide_str_download_resume_desc,
                ContentLengthCache.formatSize(context, contentLength)
            )
            withContext(context = Dispatchers.Main) {
                DownloadDialogAction(context, desc, fragment, downloaderTask, wifiOnly).invoke()
            }
        } else {
            HomeFragment.forwardDownload(fragment, downloaderTask, wifiOnly)
        }
    }
}
