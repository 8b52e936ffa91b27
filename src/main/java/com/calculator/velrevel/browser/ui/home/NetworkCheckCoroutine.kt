/*
 * Decides whether a download needs a mobile data warning. It reads the wifi-only preference and
 * the current network type. When both call for a warning, it builds a message with the formatted
 * size and shows the dialog on the main thread. Otherwise it continues straight into
 * loadSuggestions.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AppLogger
import galbetor.Coroutines
import kotlinx.coroutines.Dispatchers
import galbetor.HttpClients
import galbetor.MediaUtils2
import galbetor.NetworkTypeHelper
import galbetor.TaskEntity
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.calculator.velrevel.R

internal class NetworkCheckCoroutine(
    private val context: Context,
    private val fragment: HomeFragment,
    private val mediaSize: Long,
    private val task: TaskEntity,
) {
    suspend fun run() {
        // A missing preference or null value counts as off.
        val wifiOnly =
            HttpClients.getInstance().preferences.wifiOnly == true
        AppLogger.debug(
            "HomeFragment",
            "download: wifiOnly:${wifiOnly}"
        )
        // The warning is shown only when the helper reports type 1 and the preference is on.
        if (NetworkTypeHelper.getNetworkType(context) == 1 && wifiOnly) {
            val message = fragment.getString(
                R.string.data_usage_detail,
                MediaUtils2.formatFileSize(
                    context,
                    mediaSize
                )
            )
            // The dialog must be built on the main thread; the fragment's lifecycleScope is handed
            // on so the follow-up work is tied to the fragment.
            Coroutines.withContext(Dispatchers.Main) {
                WifiWarningDialogCoroutine(context, message, fragment, task, wifiOnly).run(fragment.lifecycleScope)
            }
        } else {
            HomeFragment.loadSuggestions(fragment, task, wifiOnly)
        }
    }
}
