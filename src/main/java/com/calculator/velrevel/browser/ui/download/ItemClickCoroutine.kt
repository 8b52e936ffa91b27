package com.calculator.velrevel.browser.ui.download

import galbetor.BrowserAnalytics
import galbetor.ConfirmDialog
import kotlinx.coroutines.CoroutineScope
import galbetor.DownloadManager3
import galbetor.DownloadTask3
import galbetor.FileUtils
import galbetor.FlaggedValue
import galbetor.ImageUtils2
import galbetor.NetworkUtils
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun DownloadMgrFragment.itemClickCoroutine(item: FlaggedValue<DownloadTask3>) {
    delay(200)
    // Status 1 or 2: a click cancels the task with code 3 and nothing else runs.
    if (item.data.status in 1..2) {
        DownloadManager3.cancelTask(item.data.id, 3)
        return
    }

    val context = context ?: return
    // Without network the task is removed on the main thread and no download starts.
    if (!NetUtil.hasNetWork(context)) {
        withContext(Dispatchers.Main) {
            DownloadManager3.getInstance()?.downloadCore?.removeTask(
                item.data,
                5,
                4
            )
            FileUtils.showToast(R.string.no_network)
        }
        return
    }

    val prefs = DownloadManager3.getInstance()?.prefs
    val wifiOnly = prefs?.wifiOnly ?: false
    // Alerts only on network type 1 with wifiOnly set; a missing manager or prefs means no alert.
    val needAlert = (NetworkUtils.getNetworkType(context) == 1) && wifiOnly

    if (needAlert) {
        val message = getString(
            R.string.download_alert_hint,
            ImageUtils2.formatFileSize(context, (item.data.total - item.data.progress))
        )
        withContext(Dispatchers.Main) {
            val confirmDialog = ConfirmDialog(
                context,
                R.string.download_alert_title,
                message,
                R.string.download_continue,
                R.string.cancel
            ) { isDownload ->
                CoroutineScope(Dispatchers.IO).launch {
                    BrowserAnalytics.INSTANCE.logDownloadDataWarning(isDownload)
                    if (isDownload) {
                        handleDownloadTask(item, wifiOnly)
                    } else {
                        // Declining cancels with code 7.
                        DownloadManager3.cancelTask(item.data.id, 7)
                    }
                }
            }
            confirmDialog.show()
        }
    } else {
        handleDownloadTask(item, wifiOnly)
    }
}
