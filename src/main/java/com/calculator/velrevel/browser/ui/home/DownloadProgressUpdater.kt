/*
 * Shows the circular download indicator, stores that visibility as a tag on the tab's container,
 * then draws the first task's percent alongside the task count.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.TaskEntity
import android.view.View
import com.calculator.velrevel.R

class DownloadProgressUpdater(
    private val fragment:HomeFragment,
    private val list:List<TaskEntity>,
){
    suspend operator fun invoke() {

        fragment.getViewBinding()?.circleProgressBar?.visibility=View.VISIBLE
        fragment.containerView?.setTag(R.id.tag_progress_visibility,View.VISIBLE)

        // The list must not be empty, since first() throws otherwise; its order picks the task
        // drawn.
        val download=list.first()
        val progress = (download.progress * 100 / download.total.coerceAtLeast(1L)).toInt()
        fragment.getViewBinding()?.circleProgressBar?.updateProgress(
            progress, list.size, finished = false
        )
    }
}
