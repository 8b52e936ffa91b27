/*
 * Clears the download progress tag on the fragment's home view; it is used as the completion
 * callback of the progress bar reset.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R
import kotlin.jvm.functions.Function0

internal class ClearDownloadTagAction(
    private val fragment : HomeFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.getHomeView()?.setTag(R.id.download_progress_tag, null)
    }
}
