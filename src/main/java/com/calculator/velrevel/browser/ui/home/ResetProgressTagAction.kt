/*
 * Callback that clears the download-progress tag on the fragment's container view, and does
 * nothing when that view is null.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.Callback2
import com.calculator.velrevel.R

internal class ResetProgressTagAction(
    private val fragment: HomeFragment,
) : Callback2 {

    override operator fun invoke() {
        resetProgressTag()
    }

    private fun resetProgressTag() {
        fragment.containerView?.setTag(R.id.tag_download_progress, null)
    }
}
