/*
 * Restores the home screen's download progress bar from a visibility value saved as a tag on the
 * content view, and hides the bar when that tag is not an integer.
 */
package com.renrafen.velrevel.browser.ui.home

import android.view.View
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.ui.download.DownloadMgrFragment

internal fun HomeFragment.DownloadProgressUpdate() {
    // The saved visibility tag decides whether the progress bar is restored or hidden
    val visibility = contentView?.getTag(R.id.tag_progress_visibility)
    if (visibility == null || (visibility !is Int)) {
        binding?.downloadProgress?.visibility = View.INVISIBLE
    } else {
        binding?.downloadProgress?.visibility = visibility
        binding?.downloadProgress?.updateProgress(0, 0, true)
        // If a DownloadMgrFragment is open, the bar hides with no delay and progress is set to
        // 100. The callback clears the tag, so a later call takes the INVISIBLE branch.
        val downloadMgr = browserView?.findFragment(DownloadMgrFragment::class.java)
        if (downloadMgr != null) {
            binding?.downloadProgress?.hideDelayed(0) {
                contentView?.setTag(R.id.tag_progress_visibility, null)
            }
            setProgress(100)
        }
    }
}
