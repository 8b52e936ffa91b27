/*
 * Renames one file entity through the drive backup helper and file operations and logs the rename.
 * It then refreshes that entity's row in the selection list and clears the selection on the main
 * thread.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.DriveBackupHelper
import galbetor.FileManagerAnalytics
import galbetor.FileOperations
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SelectEntityLambda(
    private val entity: FileEntity, private val newName: String, private val fragment: FilemgrTypedFragment
) {
    suspend fun run() {
        DriveBackupHelper.handleFileRename(entity, newName)
        FileOperations.getInstance().renameFile(entity, newName)
        FileManagerAnalytics.trackFileRename(fragment.getFromSource(), "file_select")
        // Stays -1 if no adapter item holds the entity, so no row is refreshed; if several items
        // match, the last index wins.
        var selectEntityIndex = -1
        (fragment.selectAdapter as InnerSelectFilesAdapter).items.forEachIndexed { index, toggleable ->
            if (toggleable.getData() == entity) selectEntityIndex = index
        }
        withContext(Dispatchers.Main) {
            if (0 <= selectEntityIndex) {
                (fragment.selectAdapter as InnerSelectFilesAdapter).notifyItemChanged(selectEntityIndex)
            }
        }
        withContext(Dispatchers.Main) {
            fragment.resetSelection()
        }
    }
}
