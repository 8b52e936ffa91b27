/*
 * Refreshes the download list adapter with a sorted and filtered copy of the given items. If the
 * fragment's isListChanged flag is set, every row is marked changed. Otherwise a DiffUtil diff
 * against the fragment's taskItems snapshot drives the updates, and the snapshot is then replaced.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DataHolder
import galbetor.TaskModel
import androidx.recyclerview.widget.DiffUtil

internal class RefreshAdapterCoroutine(
    private val fragment: DownloadMgrFragment,
    private val items: List<DataHolder<TaskModel>>
) {
    fun run() {
        val sort = fragment.sortAndFilterStatic(items)
        fragment.mAdapter.replaceItems(sort)
        if (fragment.isListChanged) {
            // For 5 sorted items, positions 0 to 4 are redrawn in place. taskItems is not updated
            // in this branch.
            fragment.mAdapter.notifyItemRangeChanged(0, sort.size)
        } else {
            val diffUtil = DiffUtil.calculateDiff(
                DownloadListDiffCall(
                    sort,
                    fragment.taskItems
                )
            )
            diffUtil.dispatchUpdatesTo(fragment.mAdapter)

            // The snapshot changes only after dispatching, because the diff compared against its
            // old contents.
            with(fragment.taskItems) {
                clear()
                addAll(sort)
            }
        }
    }
}
