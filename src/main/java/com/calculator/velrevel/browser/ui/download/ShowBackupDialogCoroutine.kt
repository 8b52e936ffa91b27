/*
 * On the main dispatcher, refreshes the UI from the binding and then, in one case, shows a
 * confirmation dialog whose callback passes the dialog's boolean and the items to
 * ConfirmCallbackLambda.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadTask2
import galbetor.ConfirmDialog
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.BrowserFragmentDownloadMgrBinding
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownloadMgrFragment.showBackupDialogCoroutine(
    binding: BrowserFragmentDownloadMgrBinding,
    needBack: Boolean,
    needConfirm: Boolean,
    isAllSelected: BooleanRef,
    activity: FragmentActivity,
    delItems: MutableList<DownloadTask2>
) = withContext(Dispatchers.Main) {
    updateUi(binding)
    // The dialog appears only when needBack is false, needConfirm is true and the shared
    // isAllSelected reference reads true; otherwise only updateUi runs.
    if (!needBack && needConfirm && isAllSelected.element) {
        val confirmDialog = ConfirmDialog(
            activity,
            R.string.fm_exit_desc, "",
            R.string.cancel,
            R.string.main_delete_simple, ConfirmCallbackLambda(this@showBackupDialogCoroutine, delItems)
        )
        confirmDialog.show()
    }
}
