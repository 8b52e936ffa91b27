/*
 * Rebuilds the adapter's item list from task entities, keeping each matched item's checked and
 * expanded state, then sorts the items and applies them on the main thread. The mutex makes
 * concurrent loads run one after another, each reading the adapter items in turn.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.TaskModel
import galbetor.FileOperations
import galbetor.SelectionItem
import galbetor.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun DownloadMgrFragment.loadDownloadItems(list: List<TaskEntity>) {
    loadMutex.withLock {
        val newItems = list.map { f ->
            val w = mAdapter.getItems().firstOrNull { (it.data as TaskModel).id == f.localId }
            val selected = w?.isChecked() ?: false
            // An entity with no adapter item of the same id becomes unchecked and expanded.
            val expanded = w?.isExpanded() ?: true

            var newItem = w
            // An existing item that already has status 8 is reused as it is
            newItem = if (f.status == 8) {
                // Only status-8 entities need a file entity lookup. Other statuses always get a
                // fresh item with no file.
                if (newItem == null || (newItem.data as TaskModel?)?.status != 8) {
                    val fileEntity =
                        FileOperations.instance().getFileEntity(f.hideFileId)
                    SelectionItem(f.toTaskItem(fileEntity), selected, expanded)
                } else {
                    newItem
                }
            } else {
                SelectionItem(f.toTaskItem(null), selected, expanded)
            }
            newItem
        }
        val sortedItems = sortTasksFor(newItems)
        withContext(Dispatchers.Main) {
            // applyResult receives both the sorted list and the unsorted list.
            applyResult(sortedItems, newItems)
        }

    }
}
