/*
 * Restores the download progress ring from the visibility that ProgressUpdater saves as a tag on
 * the content view, resetting its progress to zero.
 */
package com.renrafen.velrevel.browser.ui.home

import android.view.View
import com.renrafen.velrevel.browser.Browser2Fragment
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.ui.download.DownloadMgrFragment

fun ProgressResetter(fragment: HomeFragment) {
    val visibility = fragment.contentView?.getTag(R.id.tag_progress_visibility)
    // A saved Int means the ring was shown for a download, so that visibility is reapplied.
    if (visibility is Int) {
        fragment.binding?.circleProgressBar?.visibility = visibility
        fragment.binding?.circleProgressBar?.updateProgress(0, 0, true)
        val frg = (fragment.parentFragment as? Browser2Fragment)?.findFragmentByClass(DownloadMgrFragment::class.java)
        // With a DownloadMgrFragment present, the saved tag is cleared in a zero-delay callback
        // and progress is set to 100.
        if (frg != null) {
            fragment.binding?.circleProgressBar?.runAfterDelay(0L) {
                fragment.contentView?.setTag(R.id.tag_progress_visibility, null)
            }
            fragment.setProgress(100)
        }
    } else {
        // Without a saved value the ring stays hidden but keeps its layout space.
        fragment.binding?.circleProgressBar?.visibility = View.INVISIBLE
    }
}
