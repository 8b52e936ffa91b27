/*
 * Shows a confirm dialog whose checkbox starts in the recycleFlag state. On a positive answer it
 * hands the tasks, the checkbox state and both flags to DownloadMgrFragment.processTasksFor.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.BrowserConfirmDialog2
import com.calculator.velrevel.R
import galbetor.TaskModel

/**
 * 批量删除确认弹窗
 */
internal class DeleteConfirmAction(
    private val activity: androidx.fragment.app.FragmentActivity,
    private val recycleFlag: kotlin.jvm.internal.Ref.BooleanRef,
    private val fragment: DownloadMgrFragment,
    private val list: List<TaskModel>,
    private val hasBackupFlag: kotlin.jvm.internal.Ref.BooleanRef,
) {
    fun invoke() {
        BrowserConfirmDialog2(
            activity,
            R.string.download_delete_confirm,
            R.string.also_delete_source_files,
            recycleFlag.element
        ) { isChecked, isPositive ->
            if (isPositive) {
                // The flags are read from their Ref holders when the button is pressed; a negative
                // answer calls nothing.
                DownloadMgrFragment.processTasksFor(fragment, list, recycleFlag.element, isChecked, hasBackupFlag.element)
            }
        }.show()
    }
}
