/*
 * Shows the progress ring, saves VISIBLE in the tag ProgressResetter reads, and draws the task's
 * percentage with the task count.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadTask2
import android.view.View
import com.renrafen.velrevel.browser.R

fun ProgressUpdater(fragment: HomeFragment, task: DownloadTask2, list: List<DownloadTask2>) {
    fragment.binding?.circleProgressBar?.visibility = View.VISIBLE
    fragment.contentView?.setTag(R.id.tag_progress_visibility, View.VISIBLE)
    // Total is floored at 1 so it never divides by zero; e.g. 50 of 200 gives 25.
    fragment.binding?.circleProgressBar?.updateProgress(
        (task.progress * 100L / task.total.coerceAtLeast(1L)).toInt(), list.size, false)
}
