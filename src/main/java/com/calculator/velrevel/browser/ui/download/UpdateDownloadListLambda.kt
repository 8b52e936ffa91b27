/*
 * Replaces the adapter's items with a rebuilt list, then notifies either one changed range or a
 * DiffUtil diff against the items last shown.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadTask2
import galbetor.ItemWrapper

import androidx.recyclerview.widget.DiffUtil

class UpdateDownloadListLambda(
    private val fragment: DownloadMgrFragment,
    private val taskWrappers: List<ItemWrapper<DownloadTask2>>
) {
    fun run() {
        val newItems = fragment.buildItems(taskWrappers)
        val adapter = fragment.mAdapter
        adapter.replaceItems(newItems)
        // On the full-refresh path displayedItems keeps its old contents.
        if (fragment.fullRefresh) {
            // 全量刷新，只刷新一次UI
            adapter.notifyItemRangeChanged(0, newItems.size)
        } else {
            // Diff Calculator
            val diffResult = DiffUtil.calculateDiff(
                DownloadListDiffCall(
                    newItems,
                    fragment.displayedItems
                )
            )
            // The diff reads displayedItems as the old list, so it is replaced only after
            // dispatch.
            diffResult.dispatchUpdatesTo(adapter)
            fragment.displayedItems.apply {
                this.clear()
                this.addAll(newItems)
            }
        }
    }
}
