package com.calculator.velrevel.browser.ui.download

import galbetor.BrowserConfirmDialog
import galbetor.DownloadManager3
import galbetor.MediaUtils2
import galbetor.NetworkTypeUtil
import galbetor.TaskModel
import galbetor.Toggleable

import androidx.fragment.app.Fragment

import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadMgrFragment : Fragment() {


    /**
     * Status 1 or 2 counts as in progress, so such a task is paused here instead of started.
     */
    private suspend fun downloadNetworkCheck(w: Toggleable, fragment: DownloadMgrFragment) {
        delay(200)
        // 下载中条目直接暂停
        if ((w.getData() as TaskModel).status in 1..2) {
            DownloadManager3.pauseTask((w.getData() as TaskModel).id, 3)
        } else {
            val context = fragment.context ?: return
            // 没有网络
            if (!NetUtil.hasNetWork(context)) {
                withContext(Dispatchers.Main) {
                }
                return
            }
            val preferences = DownloadManager3.getInstance()?.preferences
            // A missing manager or missing preferences counts as Wi-Fi-only being off.
            val wifiOnly = preferences?.wifiOnly3 == true
            // 仅 Wi-Fi 下载时，在移动网络下先提示流量消耗
            if (NetworkTypeUtil.getNetworkType(context) == 1 && wifiOnly) {
                val detail =
                    fragment.getString(
                        R.string.data_usage_detail,
                        MediaUtils2.formatFileSize(
                            context,
                            (w.getData() as TaskModel).total - (w.getData() as TaskModel).progress
                        )
                    )
                withContext(Dispatchers.Main) {
                    BrowserConfirmDialog(
                        context,
                        R.string.data_usage_warning,
                        detail,
                        R.string.waiting_for_wifi_title,
                        R.string.download
                    ) { confirm ->
                        startDownloadScope(this, fragment, w, wifiOnly, confirm)
                    }
                        .show()
                }
                // Returning here means the download starts only from the dialog callback.
                return
            }

            fragment.startDownload(w, wifiOnly)
        }
    }

    /**
     * Confirm true starts this task without the Wi-Fi-only limit; false keeps the saved setting.
     */
    private fun startDownloadScope(c: CoroutineScope, fragment: DownloadMgrFragment, w: Toggleable, wifiOnly: Boolean, confirm: Boolean) {
        c.launch(Dispatchers.IO) {
            fragment.startDownload(w, wifiOnly && !confirm)
        }
    }
}
