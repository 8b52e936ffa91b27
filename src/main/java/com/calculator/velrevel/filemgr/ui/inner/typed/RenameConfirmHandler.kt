/*
 * Handles a confirmed rename of one FileEntity by running the renaming, sync hook and analytics on
 * the IO dispatcher, then updating the list on the main thread.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.DriveBackupSync
import kotlin.jvm.functions.Function2
import androidx.fragment.app.DialogFragment
import com.calculator.velrevel.filemgr.AnalyticsTracker
import galbetor.FileRepository
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RenameConfirmHandler(
    private val fragment: FilemgrTypedFragment,
    private val entity: FileEntity
) : Lambda<Unit>(2), Function2<String, DialogFragment, Unit> {

    override fun invoke(name: String, fragment: DialogFragment) {
        // Inside invoke, plain fragment names the DialogFragment parameter, so the owning
        // FilemgrTypedFragment is reached through the qualified receiver.
        this.fragment.launch(Dispatchers.IO) {
            DriveBackupSync.onFileRenamed(entity, name)
            FileRepository.getInstance().moveFile(entity, name)
            AnalyticsTracker.getInstance().trackFileRename(this@RenameConfirmHandler.fragment.pageName, "file_select")
            // Stays -1 when no adapter item wraps the entity, and then no row is notified; with
            // several matches the last index wins.
            var index = -1
            val adapter = this@RenameConfirmHandler.fragment.getSelectAdapter() as InnerSelectFilesAdapter
            adapter.getItems().forEachIndexed { i, data ->
                if (data.getData()?.equals(entity) == true) {
                    index = i
                }
            }
            withContext(Dispatchers.Main) {
                if (index != -1) {
                    adapter.notifyItemChanged(index)
                }
            }

            // Runs after the single-row update and reloads the whole list.
            withContext(Dispatchers.Main) {
                this@RenameConfirmHandler.fragment.refreshList()
            }
        }
    }
}
