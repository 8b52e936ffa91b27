/*
 * Checks whether any of the items has a drive backup id, then opens the delete dialog on the main
 * dispatcher with that result so the dialog can offer to remove cloud copies as well.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun checkBackupAndShowDialog(items: List<FileEntity>, activity: FragmentActivity, fragment: FilemgrTypedFragment) {
    // Mutable holder whose element is read by showDeleteFromCloudDialog; it starts false, so a
    // list with no backed-up files turns the cloud option off.
    val showCloudOption = Ref.BooleanRef()
    // One file with a drive backup is enough to offer the cloud option
    for (item in items) {
        if (!item.backupDriveId.isNullOrEmpty()) {
            showCloudOption.element = true
            break
        }
    }
    withContext(Dispatchers.Main) {
        showDeleteFromCloudDialog(activity, showCloudOption, fragment, items)
    }
}
