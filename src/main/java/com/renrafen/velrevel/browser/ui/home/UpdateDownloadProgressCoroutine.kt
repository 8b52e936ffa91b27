package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadTask2
import android.view.View
import com.renrafen.velrevel.browser.R

/** Coroutine body of updateDownloadProgress: shows the progress bar and sets its percentage and task count. */
internal suspend fun HomeFragment.updateDownloadProgress(download: DownloadTask2, list: List<DownloadTask2>) {
        binding?.circleProgressBar?.visibility = View.VISIBLE
        contentView?.setTag(R.id.tag_progress_visibility, View.VISIBLE)
        
        // Total is floored at 1 so zero never divides; multiplying first keeps precision, e.g. 30
        // of 120 gives 25.
        val progress = ((download.progress * 100L) / download.total.coerceAtLeast(1L)).toInt()
        binding?.circleProgressBar?.updateProgress(progress, list.size, false)
    }
