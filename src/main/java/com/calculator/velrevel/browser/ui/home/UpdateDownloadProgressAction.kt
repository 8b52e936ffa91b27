/*
 * Restores the download progress bar's visibility from an Int stored as a tag on the container
 * view, or hides it when there is no such tag. If the host holds a download manager fragment, the
 * bar is hidden at once, the tag is cleared afterwards and progress is set to 100.
 */
package com.calculator.velrevel.browser.ui.home

import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.download.DownloadMgrFragment

internal class UpdateDownloadProgressAction(
    private val fragment: HomeFragment,
) {

    fun execute() {
        val tag = fragment.containerView?.getTag(R.id.tag_download_progress)
        // The tag holds a View visibility constant such as View.VISIBLE, and a null or non-Int tag
        // leads to the else branch.
        if (tag != null && tag is Int) {
            fragment.getViewBinding()?.downloadProgress?.visibility = tag
            fragment.getViewBinding()?.downloadProgress?.updateProgress(0, 0, true)

            val downloadFragment =
                fragment.baseFragmentHost()?.findFragment(DownloadMgrFragment::class.java)
            if (downloadFragment != null) {
                fragment.getViewBinding()?.downloadProgress?.hideWithDelay(0L) {
                    fragment.containerView?.setTag(R.id.tag_download_progress, null)
                }
                fragment.setProgress(100)
            }
        } else {
            fragment.getViewBinding()?.downloadProgress?.visibility = View.INVISIBLE
        }
    }
}
