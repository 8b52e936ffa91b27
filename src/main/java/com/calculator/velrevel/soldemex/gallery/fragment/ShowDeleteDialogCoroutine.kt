/*
 * Shows the delete confirmation dialog and logs the click; it sits between the backup check and
 * the actual deletion.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.SoldemexTracker
import com.calculator.velrevel.soldemex.edit.view.DeleteFromCloudDialog
import kotlin.jvm.internal.Ref

internal class ShowDeleteDialogCoroutine(
    private val activity: FragmentActivity,
    private val backupFlag: Ref.BooleanRef,
    private val fragment: MediaFragment,
    private val files: List<FileEntity>
) {
    fun run() {
        // The flag is the one CheckBackupDriveCoroutine set, and the listener receives the same
        // file list for deletion.
        DeleteFromCloudDialog(
            activity,
            R.style.DeleteDialogStyle,
            backupFlag.element,
            DeleteConfirmListener(fragment, files)
        ).show()
        SoldemexTracker.trackFileDeleteClick(fragment.getCameraPath())
    }
}
