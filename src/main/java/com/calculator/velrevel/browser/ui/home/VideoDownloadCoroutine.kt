/*
 * Makes the same ask-or-proceed decision as the wifi check, but for video records. With network
 * type 1 and wifi-only on, it switches to the main dispatcher and shows the video confirm dialog,
 * whose answer feeds the start coroutine. Otherwise it processes the record at once.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoDownloadCoroutine(
    context: Context,
    homeFragment: HomeFragment,
    totalBytes: Long,
    fileRecord: FileRecord
) {

    val wifiOnly = DownloadManager.getInstance()?.downloadPreferences?.isWifiOnly() == true

    AppLogger.d("HomeFragment", "download: wifiOnly:$wifiOnly")
    if (NetworkUtils.getNetworkType(context) == 1 && wifiOnly) {
        val title = homeFragment.getString(
            R.string.download_on_cellular,
            ImageUtils.formatFileSize(context, totalBytes)
        )


        // Android dialogs must be created and shown on the main thread, so the dialog coroutine
        // runs there.
        withContext(Dispatchers.Main) {
            VideoConfirmDialogCoroutine(context, title, homeFragment, fileRecord, wifiOnly)
        }

    } else {
        homeFragment.processVideoOf(fileRecord, wifiOnly)
    }

}
