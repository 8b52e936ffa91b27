/*
 * Handles confirmation of the dialog for trashing transfer-history items. On an IO coroutine it
 * writes the selected beans to the transfer database, resolves each bean's file record, and moves
 * those records with the file operator. Records that have a backup drive id are handed to the
 * upload queue. It then switches to the main thread to empty the view model's selection, show a
 * toast and clear the fragment's selection. The dialog's checkbox value decides whether backed-up
 * files are gathered for upload.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.ConfirmDialog2
import galbetor.DriveBackupHelper
import galbetor.FileOperations
import galbetor.ServiceLocator
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrashConfirmCallback internal constructor(
    private val fragment: TransferHistoryFragment,
    private val list: List<QuickTransferFileBean>,
    private val activity: FragmentActivity?
) : ConfirmDialog2.Listener {
    override fun onConfirm(checked: Boolean) {
        fragment.launch(Dispatchers.IO) {
            // 1. Insert files to DB
            val entities = list.map { obj: QuickTransferFileBean -> obj.toEntity() }.toTypedArray()
            VelreVelDatabase.getInstance().quickTransferDao().insertFiles(*entities)

            // 2. Resolve fileEntity for each bean
            val files: MutableList<FileEntity> = ArrayList()
            val uploadFiles: MutableList<FileEntity> = ArrayList()
            for (item in list) {
                if (item.fileEntity == null) {
                    // Beans without a cached file record look it up by foreignFileId and keep the
                    // result; if no record is found, the bean is left out of the move.
                    item.fileEntity = FileOperations.getInstance().getFileById(item.foreignFileId)
                }
                val fileEntity = item.fileEntity
                if (fileEntity != null) {
                    files.add(fileEntity)
                    if (checked) {
                        val driveId: String? = fileEntity.backupDriveId
                        if (!driveId.isNullOrEmpty()) {
                            uploadFiles.add(fileEntity)
                        }
                    }
                }
            }

            // 3. Move to trash
            if (files.size > 0) {
                // Skipped when no bean resolved to a file record, so moveFiles is never called
                // with an empty array.
                ServiceLocator.getFileOperator().moveFiles(*files.toTypedArray())
            }

            // 4. Pass on the files that have a backup drive id
            DriveBackupHelper.queueFileUploads(uploadFiles, checked)

            // 5. UI cleanup on main thread
            withContext(Dispatchers.Main) {
                TransferHistoryFragment.getViewModel(fragment).selectedFiles.setValue(ArrayList())
                Toast.makeText(activity, R.string.moved_to_trash, Toast.LENGTH_SHORT).show()
                fragment.clearSelection()
            }
        }
    }
}
