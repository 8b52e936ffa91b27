/*
 * Puts the download manager into select mode and, when the flags allow, shows a delete
 * confirmation whose result is passed with the task list to a background sync call.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DriveBackupSync
import galbetor.TaskModel
import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.dialog.BrowserConfirmDialog
import com.calculator.velrevel.databinding.BrowserFragmentDownloadMgrBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers

internal fun showDeleteConfirm(
    fragment: DownloadMgrFragment,
    binding: BrowserFragmentDownloadMgrBinding,
    needConfirm: Boolean,
    safeToDirectlyDelete: Boolean,
    needConfirm1: Ref.BooleanRef,
    finalFragmentActivity: FragmentActivity,
    list: List<TaskModel>
) {
    fragment.enterSelectMode(binding)
    // The dialog appears only when needConfirm is false, safeToDirectlyDelete is true and the
    // shared ref holds true; any other combination leaves only select mode.
    if (needConfirm || !safeToDirectlyDelete || !needConfirm1.element) return
    val dialog = BrowserConfirmDialog(
        finalFragmentActivity,
        R.string.file_delete_confirm,
        "",
        R.string.cancel,
        R.string.delete
    ) { manualConfirm ->
        fragment.launchInScope(Dispatchers.IO) {
            // This runs on the IO dispatcher, so the sync call stays off the main thread.
            DriveBackupSync.syncTaskModels(manualConfirm, list)
        }
    }
    dialog.show()
}
