/*
 * Shows the circular download progress bar and sets it to the tracked task's percentage, alongside
 * the number of tasks in the list.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DownloadTask
import android.view.View
import com.calculator.velrevel.R
import kotlin.jvm.internal.Ref

fun downloadProgressCoroutine(fragment: HomeFragment, ref: Ref.ObjectRef<DownloadTask>, all: List<DownloadTask>) {
    fragment.getViewBinding()?.circleProgressBar?.setVisibility(View.VISIBLE)
    fragment.containerView?.setTag(R.id.tag_progress_visibility, 0)

    // Avoid division by zero if total is 0
    val safeTotal = ref.element.total.coerceAtLeast(1L)
    // For example, progress 250 of total 1000 gives 25.
    val progress = (ref.element.progress * 100 / safeTotal).toInt()

    fragment.getViewBinding()?.circleProgressBar?.updateProgress(progress, all.size, false)
}
