/*
 * Shows the data usage confirmation dialog and, once the user answers, runs
 * DownloadConfirmCoroutine on the IO dispatcher in the given scope.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserConfirmDialog
import kotlinx.coroutines.CoroutineScope
import galbetor.Coroutines
import kotlinx.coroutines.Dispatchers
import galbetor.TaskEntity
import android.content.Context
import com.calculator.velrevel.R

internal class WifiWarningDialogCoroutine(
    private val context: Context,
    private val message: String,
    private val fragment: HomeFragment,
    private val task: TaskEntity,
    private val wifiOnly: Boolean,
) {
    suspend fun run(scope: CoroutineScope) {
        // Arguments are the title, the size message, the two button labels and a callback
        // receiving the user's boolean choice.
        BrowserConfirmDialog(
            context,
            R.string.data_usage_warning,
            message,
            R.string.waiting_for_wifi_title,
            R.string.download,
            {
                launchConfirmation(scope, fragment, task, wifiOnly, it)
            }
        ).show()
    }

    private fun launchConfirmation(
        scope: CoroutineScope,
        fragment: HomeFragment,
        task: TaskEntity,
        wifiOnly: Boolean,
        confirmed: Boolean
    ) {
        // The answer is handled in the scope passed to run, so if that scope is already cancelled
        // the confirmation work does not start.
        Coroutines.launch(scope, Dispatchers.IO) {
            DownloadConfirmCoroutine(confirmed, fragment, task, wifiOnly).run()
        }
    }
}
