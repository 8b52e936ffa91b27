/*
 * Shows download progress on the home screen. It tags the view with VISIBLE so the finish job
 * knows a bar was shown.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DownloadTask
import galbetor.RangeUtils
import android.view.View
import com.calculator.velrevel.R
import kotlin.jvm.internal.Ref

internal class DownloadProgressUpdateJob(
    private val fragment: HomeFragment,
    private val task: Ref.ObjectRef<DownloadTask>,
    private val list: List<DownloadTask>
) {

    fun run() {

        HomeFragment.bindingOf(fragment)?.downloadProgressBar?.visibility = View.VISIBLE
        val view = fragment.downloadTagView()
        view?.setTag(R.id.download_progress_tag, View.VISIBLE)
        // Total bytes are raised to at least 1 so the division never divides by zero; for example,
        // 50 of 200 bytes gives 25.
        val percent =
            (task.element.downloadedBytes * 100L / RangeUtils.coerceAtLeast(task.element.totalBytes, 1L)).toInt()
        HomeFragment.bindingOf(fragment)?.downloadProgressBar?.let { progress ->
            progress.setProgress(percent, list.size, false)
        }
    }
}
