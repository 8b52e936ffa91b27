/*
 * Confirms deletion of the selected file entities, then deletes them and refreshes the selection
 * screen. The dialog is built on the main thread. Its confirm callback deletes the files, queues
 * drive uploads and logs the deletion on IO, then goes back to the main thread to drop the
 * selected rows, clear the selection and show a one-time tip.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.ConfirmDialog2
import galbetor.DriveBackupHelper
import galbetor.FileManagerAnalytics
import galbetor.GlobalOptionPrefs
import galbetor.ServiceLocator
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckBackupLambda(
    private val entities: List<FileEntity>,
    private val activity: FragmentActivity,
    private val fragment: FilemgrTypedFragment
) {
    suspend fun run() {
        // A null or empty backupDriveId counts as no backup, and a single backed-up entity among
        // many is enough to set the flag passed to the dialog.
        val hasBackupFile = entities.any { !it.backupDriveId.isNullOrEmpty() }
        withContext(Dispatchers.Main) {
            val confirmDialog = ConfirmDialog2(
                activity,
                R.style.NewDialogStyle,
                hasBackupFile,
                object : ConfirmDialog2.ConfirmListener {
                    override fun onConfirm(isDeleteCloud: Boolean) {
                        // Files are deleted before uploads are queued, and the user's cloud choice
                        // is passed along as isDeleteCloud.
                        fragment.launch(Dispatchers.IO) {
                            ServiceLocator.fileOperator.deleteFiles(*entities.toTypedArray())
                            DriveBackupHelper.queueFileUploads(entities, isDeleteCloud)
                            FileManagerAnalytics.trackFileDelete(fragment.getFromSource(), "file_select")
                            // Adapter and fragment state are changed only after the IO work
                            // finishes, back on the main thread.
                            withContext(Dispatchers.Main) {
                                (fragment.selectAdapter as InnerSelectFilesAdapter).removeSelectedItems()
                                fragment.resetSelection()

                                // Show the delete tip only the first time
                                val isFirstOptDelete = GlobalOptionPrefs.getBoolean("is_first_delete_option", true)
                                if (isFirstOptDelete) {
                                    fragment.showFirstDeleteTipFromFragment()
                                    // Writing false after the tip is shown means later deletions
                                    // skip it.
                                    GlobalOptionPrefs.putBoolean("is_first_delete_option", false)
                                }
                            }
                        }
                    }
                }
            )
            confirmDialog.show()
        }
    }
}
