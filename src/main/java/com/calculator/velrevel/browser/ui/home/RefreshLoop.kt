/*
 * Records the task's localId as download id, then suspends awaiting its refresh.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.HttpClients
import galbetor.TaskEntity

internal suspend fun HomeFragment.refreshLoop(task: TaskEntity) {
    setDownloadId(task.localId)
    HttpClients.awaitRefresh(task.localId)
}
