/*
 * Loads a new task list into the fragment's adapter, then refreshes the toolbar based on whether
 * the selection is empty.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.TaskModel

/**
 * 刷新列表
 */
internal class RefreshListAction(
    private val fragment: DownloadMgrFragment,
    private val newTasks: List<TaskModel>,
    private val selected: List<TaskModel>,
) {
    fun invoke() {
        val adapter = DownloadMgrFragment.getAdapter(fragment)
        adapter.replaceItems(newTasks)
        // When the selection changed, every row is rebound and the fragment's stored task list
        // stays as it was. Otherwise DiffUtil compares newTasks with the stored list and
        // dispatches only the differences. The stored list is then replaced, so the next diff
        // starts from newTasks.
        if (DownloadMgrFragment.isSelectionChanged(fragment)) {
            adapter.notifyItemRangeChanged(0, newTasks.size)
        } else {
            val diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(
                DownloadListDiffCall(newTasks, DownloadMgrFragment.getTasks(fragment))
            )
            diffResult.dispatchUpdatesTo(adapter)
            DownloadMgrFragment.getTasks(fragment).clear()
            DownloadMgrFragment.getTasks(fragment).addAll(newTasks)
        }
        DownloadMgrFragment.getBinding(fragment)?.let { binding ->
            fragment.updateToolbar(binding, selected.isEmpty())
        }
    }
}
