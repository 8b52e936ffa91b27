/*
 * Shows a data-usage warning dialog with the given message, a waiting-for-Wi-Fi choice and a
 * download choice. The answer goes to a WifiWarningCallback, which carries the task, the fragment
 * and the wifi flag into WifiConfirmAction on the given scope.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.Browser2ConfirmDialog
import galbetor.DownloadTask2
import android.content.Context
import com.renrafen.velrevel.browser.R
import kotlinx.coroutines.CoroutineScope

internal class WifiWarningDialogAction(
    private val context: Context,
    private val message: String,
    private val fragment: HomeFragment,
    private val task: DownloadTask2,
    private val wifi: Boolean
) {
    fun run(scope: CoroutineScope) {
        val dialog = Browser2ConfirmDialog(
            context,
            R.string.data_usage_warning,
            message,
            R.string.waiting_for_wifi_title,
            R.string.download,
            WifiWarningCallback(scope, fragment, task, wifi)
        )
        dialog.show()
    }
}
