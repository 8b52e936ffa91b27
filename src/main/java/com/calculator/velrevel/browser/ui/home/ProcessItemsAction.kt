/*
 * Writes each given link into the history manager, then clears the selection. The inserts run in
 * the caller's context, and only the final UI step switches dispatchers.
 */
package com.calculator.velrevel.browser.ui.home

import androidx.fragment.app.FragmentActivity
import app.browser.db.IconHolder
import app.browser.db.LinkEntity
import app.browser.ui.presenter.BrowserServices
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProcessItemsAction(
    private val items: List<IconHolder<LinkEntity>>,
    private val activity: FragmentActivity,
    private val fragment: HomeFragment,
    private val binding: BrowserFragmentHomeBinding
) {

    suspend operator fun invoke() {
        for (item: IconHolder<LinkEntity> in items) {
            BrowserServices.getHistoryManager(activity).insertRecord(item.data)
        }
        // The adapter and binding are touched on the main thread, after every insert has finished.
        withContext(Dispatchers.Main) {
            ClearSelectionAction(fragment, binding).invoke()
        }
    }
}
