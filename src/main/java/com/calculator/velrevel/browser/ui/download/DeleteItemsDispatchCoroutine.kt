/*
 * Runs a DeleteItemsCoroutine over the given items on the IO dispatcher, but only when the
 * shouldRun flag is set. The caller suspends until that work returns, which lets it start from the
 * main thread without blocking it.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.TaskModel
import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.databinding.BrowserFragmentDownloadMgrBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteItemsDispatchCoroutine(
    private val shouldRun: Boolean,
    private val items: List<TaskModel>,
    private val isPermanent: Boolean,
    private val isDelete: Boolean,
    private val fragment: DownloadMgrFragment,
    private val binding: BrowserFragmentDownloadMgrBinding,
    private val activity: FragmentActivity
) {
    suspend fun run() {
        // When shouldRun is false, run returns at once and no DeleteItemsCoroutine is created.
        if (shouldRun) {
            // withContext resumes the caller on its own dispatcher only after the block's run call
            // returns.
            withContext(Dispatchers.IO) {
                DeleteItemsCoroutine(
                    items,
                    isPermanent,
                    isDelete,
                    fragment,
                    binding,
                    activity
                ).run()
            }
        }
    }
}
