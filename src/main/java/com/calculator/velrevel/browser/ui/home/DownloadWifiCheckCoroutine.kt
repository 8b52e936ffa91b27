/*
 * Decides whether a prepared download must be confirmed before it starts. When the reported
 * network type is 1 and the wifi-only preference is on, it formats the size into a prompt and
 * shows the confirm dialog. Otherwise it passes the record straight to the fragment's processing,
 * together with the same flag.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AppLogger
import galbetor.DispatcherHolder
import galbetor.DownloadManager
import galbetor.FileRecord
import galbetor.ImageUtils
import galbetor.NetworkUtils
import android.content.Context
import com.calculator.velrevel.R
import kotlinx.coroutines.withContext

internal suspend fun DownloadWifiCheckCoroutine(
    context: Context,
    homeFragment: HomeFragment,
    totalBytes: Long,
    fileRecord: FileRecord
) {
    // A missing manager or missing preferences counts as wifi-only off, so the download goes ahead
    // without asking.
    val wifiOnly = DownloadManager.getInstance()?.downloadPreferences?.isWifiOnly() == true

    AppLogger.d("HomeFragment", "download: wifiOnly:$wifiOnly")
    if (NetworkUtils.getNetworkType(context) == 1 && wifiOnly) {
        val title = homeFragment.getString(
            R.string.download_on_cellular,
            ImageUtils.formatFileSize(context, totalBytes)
        )
        withContext(DispatcherHolder.ioDispatcher) {
            WifiConfirmDialogCoroutine(context, title, homeFragment, fileRecord, wifiOnly)
        }
    } else {
        homeFragment.processVideoOf(fileRecord, wifiOnly)
    }
}
