/*
 * Pushes a new task list into the adapter together with the fragment's selection-changed flag.
 */
package com.renrafen.velrevel.browser.ui.download

import galbetor.FlaggedData
import galbetor.TaskModel2

internal fun DownloadMgrFragment.refreshAdapterCoroutine(
    list: List<FlaggedData<TaskModel2>>
) {
    mAdapter.updateList(list, isSelectionChanged)
}
