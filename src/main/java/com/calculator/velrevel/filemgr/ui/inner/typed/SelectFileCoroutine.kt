/*
 * Runs as a suspend block and ignores the scope it receives. It renames in drive and then in the
 * repository, and scans the adapter items on the caller's dispatcher. Only the row refresh and the
 * selection reset move to the main thread.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.DriveBackupUtils
import com.calculator.velrevel.filemgr.FileManagerTracker
import galbetor.FileRepository
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Renames the selected file, refreshes its row and then leaves selection mode.
internal class SelectFileCoroutine(
    private val file: FileEntity,
    private val newName: String,
    private val fragment: FilemgrTypedFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DriveBackupUtils.renameFileInDrive(file, newName)
        FileRepository.instance()
            .renameFile(file, newName)
        FileManagerTracker
            .trackFileRename(fragment.fileType, "file_select")
        // The scan keeps the last index whose data equals the file, so items [a, file, b] give 1.
        // If nothing matches, the value stays -1 and no row is refreshed.
        var selectedFileIndex = -1
        var index = 0
        for (selectFile in (fragment.selectAdapter as InnerSelectFilesAdapter).items) {
            if (selectFile.data == file) {
                selectedFileIndex = index
            }
            index += 1
        }
        withContext(Dispatchers.Main) {
            if (selectedFileIndex != -1) {
                (fragment.selectAdapter as InnerSelectFilesAdapter).notifyItemChanged(
                    selectedFileIndex
                )
            }
        }
        withContext(Dispatchers.Main) {
            // The selection is cleared even when the file was not found in the adapter.
            fragment.clearFileSelection()
        }
    }
}
