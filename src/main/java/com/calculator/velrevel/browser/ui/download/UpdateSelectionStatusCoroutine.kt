/*
 * Records the confirmation choice, then either applies the task action with the checked flag or,
 * when not selected, sets the task's status to 7 through HttpClients.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.BrowserEventReporter
import galbetor.TaskModel
import galbetor.HttpClients
import galbetor.DataItem

suspend fun DownloadMgrFragment.updateSelectionStatus(
    selected: Boolean,
    w: DataItem<TaskModel>,
    checked: Boolean
) {
    BrowserEventReporter.BrowserFlagPrefs.setDownloadConfirmed(selected)
    if (selected) {
        applyTaskActionFor(w, checked)
    } else {
        HttpClients.updateTaskStatus(
            (w.data as TaskModel).id,
            7
        )
    }
}
