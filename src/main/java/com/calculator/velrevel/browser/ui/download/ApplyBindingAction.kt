/*
 * After a delete, returns the fragment to selection mode when its binding exists, then may reopen
 * the delete confirmation for the same list.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.TaskModel

/**
 * 删除后重新绑定选择模式和确认删除弹窗
 */
internal class ApplyBindingAction(
    private val fragment: DownloadMgrFragment,
    private val skipReport: Boolean,
    private val isDelete: Boolean,
    private val showConfirm: Boolean,
    private val list: List<TaskModel>,
) {
    fun invoke() {
        // A null binding only skips selection mode; the confirmation check below still runs.
        DownloadMgrFragment.getBinding(fragment)?.let { binding ->
            fragment.enterSelectionMode(binding)
        }
        if (!skipReport && isDelete && showConfirm) {
            DownloadMgrFragment.confirmDeleteTasksFor(fragment, list)
        }
    }
}
