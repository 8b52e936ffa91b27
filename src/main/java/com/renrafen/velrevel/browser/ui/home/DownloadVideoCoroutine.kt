/*
 * Decides whether a video download starts at once or must first pass a data-usage confirmation
 * dialog. The settings flag and the network type pick the path. On the confirm path, the dialog
 * runs on the main thread. Its answer is handled in a new coroutine that either processes the task
 * or refreshes the links.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AppLog
import galbetor.BrowserStatistics
import galbetor.ConfirmDialog2
import galbetor.DispatcherHolder
import galbetor.DownloadConfig
import galbetor.DownloadTask2
import galbetor.ImageDataHelper
import galbetor.NetworkTypeHelper
import android.content.Context
import com.renrafen.velrevel.browser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun downloadVideoCoroutine(
    context: Context,
    fragment: HomeFragment,
    size: Long,
    task: DownloadTask2
) {
    val config = DownloadConfig.getInstance()
    // True only when a config instance exists and its wifi-only mode is on; a null config yields
    // false. The same value is passed to processItemSuspend on both paths.
    val downloadOnMobileNetwork = config?.isWifiOnlyMode() == true
    AppLog.logDebug("HomeFragment", "download: mobileNetworkAvailable:$downloadOnMobileNetwork")
    val networkType = NetworkTypeHelper.getNetworkType(context)
    if (networkType == 1 && !downloadOnMobileNetwork) {
        val typeName = ImageDataHelper.formatFileSizeOrUnknown(context, size)
        val dataUsageDetail = fragment.getString(R.string.data_usage_detail, typeName)
        // The dialog must be built and shown on Main, while its callback launches on the default
        // dispatcher, so the statistics call and the follow-up work run off Main.
        withContext(Dispatchers.Main) {
            ConfirmDialog2(
                context, R.string.data_usage_warning,
                dataUsageDetail, R.string.waiting_for_wifi_title,
                R.string.download
            ) { confirmed ->
                CoroutineScope(DispatcherHolder.getDefaultDispatcher()).launch {
                    BrowserStatistics.trackDownloadDataWarning(confirmed)
                    if (confirmed) {
                        HomeFragment.processItemSuspend(fragment, task, downloadOnMobileNetwork)
                    } else {
                        HomeFragment.refreshLinks(fragment)
                    }
                }
            }.show()
        }
    } else {
        HomeFragment.processItemSuspend(fragment, task, downloadOnMobileNetwork)
    }
}
