/*
 * Starts the task deletion on the IO dispatcher only when proceed is true. Every other argument
 * goes unchanged to DeleteTasksLambda, which switches to Main for the dialog step.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadTask2

import androidx.fragment.app.FragmentActivity

import com.calculator.velrevel.databinding.BrowserFragmentDownloadMgrBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteItemsLambda(
    private val proceed: Boolean,
    private val tasks: List<DownloadTask2>,
    private val silent: Boolean,
    private val delete: Boolean,
    private val fragment: DownloadMgrFragment,
    private val binding: BrowserFragmentDownloadMgrBinding,
    private val activity: FragmentActivity
) {
    suspend fun run() {
        // When proceed is false, run returns at once without touching records, files or UI.
        if (proceed) {
            withContext(Dispatchers.IO) {
                DeleteTasksLambda(
                    tasks,
                    silent,
                    delete,
                    fragment,
                    binding,
                    activity
                ).run()
            }
        }
    }
}
