/*
 * Ends the home screen's download progress display. It reads the view tag left by the progress job
 * to choose between hiding the bar and resetting it.
 */
package com.calculator.velrevel.browser.ui.home

import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.download.DownloadMgrFragment

internal class DownloadFinishJob(
    private val fragment: HomeFragment
) {

    fun run() {
        val view = fragment.downloadTagView()
        val tag = view?.getTag(R.id.download_progress_tag)
        // A missing or non-Int tag means no progress was shown, so the bar is only hidden.
        if (tag == null || tag !is Int) {
            HomeFragment.bindingOf(fragment)?.downloadProgressBar?.visibility = View.INVISIBLE
        } else {
            val a = tag
            // The tag holds a visibility constant, View.VISIBLE when the progress job set it, and
            // the bar takes that value.
            HomeFragment.bindingOf(fragment)?.downloadProgressBar?.visibility = a
            HomeFragment.bindingOf(fragment)?.downloadProgressBar?.setProgress(0, 0, true)
            val findFragment =
                HomeFragment.downloadHost(fragment)

            // The reset, which clears the tag afterwards, and the 100 percent happen only when a
            // DownloadMgrFragment is found.
            if (findFragment?.findFragment(DownloadMgrFragment::class.java) != null) {
                HomeFragment.bindingOf(fragment)?.downloadProgressBar?.reset(
                    0,
                    ClearDownloadTagAction(fragment)
                )
                fragment.setDownloadPercent(100)
            }
        }
    }
}
