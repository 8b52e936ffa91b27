/*
 * Restores the circular progress bar from a visibility value kept as a tag on the content view.
 * Without an Int tag the bar is made invisible. Otherwise the bar gets that visibility and its
 * progress is reset, and when the download manager fragment is found, the tag is cleared and
 * progress is set to 100.
 */
package com.renrafen.velrevel.browser.ui.home

import androidx.core.view.isInvisible
import com.renrafen.velrevel.browser.Browser2Fragment
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.ui.download.DownloadMgrFragment

class UpdateDownloadProgressSuspend(
        private val fragment: HomeFragment
) {
    fun run() {
        val target = fragment.contentView
                ?.getTag(R.id.tag_progress_visibility)
        if (target == null || target !is Int) {
            fragment.getBinding()?.circleProgressBar?.isInvisible = true
        } else {
            fragment.getBinding()?.circleProgressBar?.visibility = target
            fragment.getBinding()?.circleProgressBar?.updateProgress(0, 0, true)
            val downloads = (fragment.parentFragment as? Browser2Fragment)
                    ?.findFragmentByClass(DownloadMgrFragment::class.java)
            if (downloads != null) {
                // Once the tag is cleared here, a later run hides the bar instead of restoring it.
                fragment.getBinding()?.circleProgressBar?.runAfterDelay(0L) {
                    fragment.contentView?.setTag(R.id.tag_progress_visibility, null)
                }
                fragment.setProgress(100)
            }
        }
    }
}
