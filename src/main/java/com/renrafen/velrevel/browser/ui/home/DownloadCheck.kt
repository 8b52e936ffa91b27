/*
 * Decides whether a download needs a data-usage warning before it goes on. When the network type
 * is 1 and the manager reports no restriction, the item's formatted size goes into a confirmation
 * dialog opened on the main thread; otherwise the item goes straight to processItem.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadManager2
import galbetor.DownloadTask
import galbetor.FileHelper
import galbetor.NetworkUtils
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.renrafen.velrevel.base.model.AppLogger
import com.renrafen.velrevel.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun HomeFragment.downloadCheck(context: Context, position: HomeFragment, size: Long, downloadItem: DownloadTask) {
    val dm = DownloadManager2.getInstance()
    // A null manager gives false, the same as an unrestricted one.
    val mobileNetworkAvailable = if(dm?.isNetworkRestricted() == true){
        true
    } else {
        false
    }
    AppLogger.logDebug("HomeFragment", "download: mobileNetworkAvailable:" + mobileNetworkAvailable)
    // Example: type 1 with isNetworkRestricted true gives false here, so no warning is shown.
    val request = NetworkUtils.getNetworkType(context) == 1 && !mobileNetworkAvailable
    if (request) {
        val detail = position.getString(R.string.data_usage_detail, FileHelper.formatFileSize(context, size))
        // The dialog is built on the main dispatcher, and its answer later runs in the fragment's
        // lifecycleScope.
        withContext(Dispatchers.Main) {
            position.lifecycleScope.downloadWarning(context, detail, position, downloadItem, mobileNetworkAvailable)
        }
    } else {
        position.processItem(downloadItem, mobileNetworkAvailable)
    }
}
