package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadTask
import galbetor.ItemWrapper

import androidx.recyclerview.widget.DiffUtil

/**
 * Updates the RecyclerView list with new download task items.
 * Uses `DiffUtil` to apply minimal updates, unless full replacement is needed.
 *
 * @property fragment The DownloadMgrFragment calling this lambda.
 * @property items List of download items wrapped in `ItemWrapper<DownloadTask>`.
 * @return Result of refresh operation (Unit or the result of adding the new items).
 */
class RefreshDownloadListLambda(
    private val fragment: DownloadMgrFragment,
    private val items: List<ItemWrapper<DownloadTask>>
) {
    /**
     * Returns Unit from the full-refresh branch and the Boolean from addAll otherwise, hence Any.
     */
    suspend operator fun invoke(): Any {
        val newItems = fragment.buildListItems(items)
        fragment.mAdapter.replaceItems(newItems)
        // A full refresh marks every row as changed instead of computing a diff.
        return if (fragment.needFullRefresh) {
            fragment.mAdapter.notifyItemRangeChanged(0, newItems.size)
        } else {
            val diffResult = DiffUtil.calculateDiff(
                DownloadListDiffCall(
                    newItems,
                    fragment.currentItems
                )
            )
            diffResult.dispatchUpdatesTo(fragment.mAdapter)
            // The snapshot is replaced only after dispatching, so the next diff compares against
            // the list now shown.
            fragment.currentItems.clear()
            fragment.currentItems.addAll(newItems)
        }
    }
}
