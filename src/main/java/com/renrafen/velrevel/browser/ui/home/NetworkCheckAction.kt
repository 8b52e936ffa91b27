package com.renrafen.velrevel.browser.ui.home

import galbetor.AppLog
import galbetor.DownloadSettings
import galbetor.DownloadTask2
import galbetor.ImageDataHelper
import galbetor.NetworkTypeHelper
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.renrafen.velrevel.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NetworkCheckAction(
    private val context: Context,
    private val fragment: HomeFragment,
    private val size: Long,
    private val task: DownloadTask2
) {
    suspend fun run() {
        // True when the download settings report an unrestricted network; passed on unchanged.
        val mobile = DownloadSettings.requireInstance()?.isNetworkUnrestricted() == true
        AppLog.debugFull("HomeFragment", "download: mobileNetworkAvailable:${mobile}")
        // A warning is shown only for network type 1 without an unrestricted network, so mobile is
        // always false on the dialog path; otherwise the task is processed at once.
        if (NetworkTypeHelper.getNetworkType(context) == 1 && !mobile) {
            val warning =
                fragment.getString(R.string.data_usage_detail, ImageDataHelper.instance.formatFileSizeOrUnknown(context, size))
            // The dialog is built and shown on the main thread.
            withContext(Dispatchers.Main) {
                WifiWarningDialogAction(context, warning, fragment, task, mobile).run(fragment.lifecycleScope)
            }
        } else {
            fragment.download(task, mobile)
        }
    }
}
