/*
 * Shows a confirmation dialog with the data-usage title, the given detail and two button labels,
 * passing the answer to a WifiChoiceCallback bound to this scope, fragment, item and flag.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.Browser2ConfirmDialog
import galbetor.DownloadTask2
import android.content.Context
import com.renrafen.velrevel.browser.R
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.downloadWarning(context: Context, detail: String, position: HomeFragment, downloadItem: DownloadTask2, mobileNetworkAvailable: Boolean) {
    Browser2ConfirmDialog(context, R.string.data_usage_warning, detail, R.string.waiting_for_wifi_title, R.string.download,
            WifiChoiceCallback(this, position, downloadItem, mobileNetworkAvailable)::invoke).show()
}
