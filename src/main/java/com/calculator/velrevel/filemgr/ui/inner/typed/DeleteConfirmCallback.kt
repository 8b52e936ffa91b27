/*
 * Deletes the confirmed files. In a coroutine on the IO dispatcher it flags each entity as
 * recycled, passes the list and the dialog result to the drive helper, deletes the entities from
 * the repository and adds them to the recycle bin, then logs the deletion. Afterwards it switches
 * to the main thread to clear the selection and, while a preference flag is still set, shows a
 * tip.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.AppPreferencesHolder
import galbetor.DriveBackupUtils
import com.calculator.velrevel.filemgr.FileManagerTracker
import galbetor.FileRepository
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.view.ConfirmDialog
import com.calculator.velrevel.recycle.RecycleBinProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteConfirmCallback internal constructor(
    private val fragment: FilemgrTypedFragment,
    private val list: List<FileEntity>
) : ConfirmDialog.ConfirmCallback {

    /**
     * The result does not decide whether deletion happens; it is only passed to the drive update,
     * so the repository delete and recycle-bin insert run for either value.
     */
    override fun onConfirm(result: Boolean) {
        fragment.launch(Dispatchers.IO) {
            // Mark the files as recycled before moving them to the recycle bin.
            val deleteFiles =
                ArrayList<FileEntity>()
            for (file in list) {
                // The flag is set on the same objects that list holds, so the drive update also
                // receives the flagged entities.
                file.recycle = 1
                deleteFiles.add(file)
            }
            DriveBackupUtils.updateFilesInDrive(
                list,
                result
            )
            FileRepository.instance()
                .deleteFiles(*deleteFiles.toTypedArray())
            RecycleBinProvider.get()
                .addFiles(
                    *deleteFiles.toTypedArray()
                )
            FileManagerTracker.trackFileDelete(
                fragment.fileType,
                "file_select"
            )
            // The adapter and the fragment selection are UI state, so they are cleared on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                (fragment.selectAdapter as InnerSelectFilesAdapter).clearSelection()
                fragment.clearFileSelection()
                val prefs = AppPreferencesHolder.prefs
                // The flag defaults to true, so the tip shows on the first delete; writing false
                // afterwards makes later deletes skip it.
                if (prefs.getBoolean(
                        "is_first_delete_option",
                        true
                    )
                ) {
                    fragment.showFirstDeleteBotTips()
                    prefs.putBoolean(
                        "is_first_delete_option",
                        false
                    )
                }
            }
        }
    }
}
