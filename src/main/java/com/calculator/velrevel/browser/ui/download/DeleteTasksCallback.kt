/*
 * Boolean callback that hands its flag and fixed task list to updateTaskBackups.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadTask3
import galbetor.updateTaskBackups

internal class DeleteTasksCallback(private val tasks: List<DownloadTask3>) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        updateTaskBackups(p1,tasks)
    }
}
