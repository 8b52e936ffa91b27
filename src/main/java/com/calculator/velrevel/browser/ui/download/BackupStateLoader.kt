/*
 * Rebuilds the download list's selectable items from tasks, taking each task's backup state and
 * drive id from its hidden file record. It then refreshes the adapter and the empty state on the
 * main thread. All of this runs under the fragment's mutex, so overlapping loads run one after
 * another.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.SelectItem
import galbetor.TaskEntity
import com.calculator.velrevel.filemgr.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun DownloadMgrFragment.BackupStateLoader(item: List<TaskEntity>?) {
    mutex.withLock {
        item?.let {
            val backupMap = it.map { task ->
                val hideFile = FileRepository.getInstance().getFileById(task.hideFileId)
                // A task with no matching file record gets backup state 0 and an empty drive id.
                val backupState = hideFile?.backupState ?: 0
                task.tempStatus = backupState
                task.extraData = hideFile?.backupDriveId.orEmpty()
                val req = task.toDownloadItem(hideFile?.realFile)
                SelectItem(req).apply {
                    // Keep the flags of the same item already shown by the adapter
                    if (mAdapter.items.contains(this)) {
                        // Matching uses SelectItem equality, so the new item copies its flags from
                        // the equal item the adapter already holds.
                        val existing = mAdapter.items[mAdapter.items.indexOf(this)]
                        visible = existing.isVisible()
                        enabled = existing.isEnabled()
                    }
                }
            }.toList()

            withContext(Dispatchers.Main) {
                refreshAdapterCoroutine(backupMap)
            }
        }
        // This runs even when item is null, so the empty state is updated without refreshing the
        // adapter.
        withContext(Dispatchers.Main) {
            updateEmptyStateCoroutine()
        }
    }
}
