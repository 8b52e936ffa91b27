/*
 * Rebuilds the download list under the fragment's backup lock. Each download item takes its backup
 * state and drive id from the file manager and becomes a selectable task that keeps any selection
 * already shown. The list and the empty state are then updated on the main thread.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadItem
import galbetor.FileManagerService
import galbetor.SelectItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RefreshBackupStates(
    private val fragment: DownloadMgrFragment,
    private val list: List<DownloadItem>?,
) {

    suspend fun refresh() {
        // The lock spans both main-thread updates, so two concurrent refreshes cannot interleave
        // their list writes.
        fragment.backupLock.withLock {
            if (list != null) {
                val items = list.map { it ->
                    val file = FileManagerService.instance().getFileEntity(it.id)
                    // With no file entity, the state falls back to 0 and the drive id to an empty
                    // string.
                    it.backupState = file?.backupState ?: 0
                    it.backupDriveId = file?.backupDriveId ?: ""
                    val task = it.toDownloadTask(file?.realFile)
                    SelectItem(task).let { downloadItem ->
                        // Carry over the selection state of an item that is already listed
                        if (downloadItem in fragment.mAdapter.getItems()) {
                            val item = fragment.mAdapter.getItems()[fragment.mAdapter.getItems()
                                .indexOf(downloadItem)]
                            downloadItem.isSelected = item.isSelected
                            downloadItem.isEnabled = item.isEnabled
                        }
                        downloadItem
                    }
                }.toList()
                withContext(Dispatchers.Main) {
                    updateDownloadList(fragment, items)
                }
            }
            // This runs even when list is null, so the empty state is refreshed without replacing
            // the list.
            withContext(Dispatchers.Main) {
                updateEmptyState(fragment)
            }
        }
    }
}
