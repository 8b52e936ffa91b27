package com.renrafen.velrevel.browser.ui.home

import androidx.core.view.isInvisible
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.ui.download.DownloadMgrFragment

class UpdateDownloadProgressSuspend(
        private val fragment: HomeFragment
) {
    fun run() {
        val target = fragment.getContentView()
                ?.getTag(R.id.tag_progress_visibility)
        // A missing or non-Int tag hides the bar; otherwise the tag is the visibility to restore.
        if (target == null || target !is Int) {
            HomeFragment.getBinding(fragment)?.circleProgressBar?.isInvisible = true
        } else {
            HomeFragment.getBinding(fragment)?.circleProgressBar?.visibility = target
            HomeFragment.getBinding(fragment)?.circleProgressBar?.updateProgress(0, 0, true)
            val downloads = fragment
                    .getBrowserHost()
                    ?.findFragment(DownloadMgrFragment::class.java)
            // With the download manager open, the bar hides at once and the tag is cleared, so
            // later calls keep it hidden.
            if (downloads != null) {
                HomeFragment.getBinding(fragment)?.circleProgressBar?.hideDelayed(0L) {
                    fragment.getContentView()?.setTag(R.id.tag_progress_visibility, null)
                }
                fragment.setProgress(100)
            }
        }
    }
}
