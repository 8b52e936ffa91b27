/*
 * Shows the progress bar, stores VISIBLE in the view tag, and draws the last task's percentage
 * with the task count.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.TaskEntity
import android.view.View

internal fun updateProgressBarCoroutine(fragment: HomeFragment, list: List<TaskEntity>) {
    fragment.getViewBinding()?.circleProgressBar?.visibility = View.VISIBLE
    fragment.getHomeView()?.setTag(2131429441, View.VISIBLE)
    // Needs a non-empty list; for example, progress 50 of total 200 gives 25, and a total of 0 is
    // treated as 1.
    val progress = list.last().let { it.progress * 100 / it.total.coerceAtLeast(1L) }.toInt()
    fragment.getViewBinding()?.circleProgressBar?.updateProgress(progress, list.size, false)
}
