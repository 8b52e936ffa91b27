/*
 * Attaches a file entity, looked up by foreignFileId, to each selected transfer bean. It then
 * shows a confirmation dialog on the main thread, passing whether any bean has a drive backup and
 * a callback built from the fragment, the beans and the activity.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.ConfirmDialog2
import galbetor.FileOperations
import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadFileEntitiesSuspend(
    files: List<QuickTransferFileBean>,
    context: FragmentActivity,
    fragment: TransferHistoryFragment,
) {
    var isCloud = false
    files.forEach { it ->
        val fileEntity = FileOperations.getInstance().getFileEntity(it.foreignFileId)
        // A null lookup result is stored as is and counts as not backed up.
        it.fileEntity = fileEntity
        // Any file with a drive backup marks the selection as cloud-backed
        if ((it.fileEntity?.backupDriveId ?: "").isNotEmpty()) {
            isCloud = true
        }
    }

    withContext(Dispatchers.Main) {
        ConfirmDialog2(
            context,
            R.style.NewDialogStyle,
            isCloud,
            TrashConfirmCallback(fragment, files, context)
        ).show()
    }

}
