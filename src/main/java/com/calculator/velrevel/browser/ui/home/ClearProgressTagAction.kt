package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R
import kotlin.jvm.functions.Function0

/**
 * Clears the download progress tag on the fragment's download tag view.
 */
internal class ClearProgressTagAction(
    private val fragment: HomeFragment
) : Function0<Unit> {
    /**
     * With the tag null, a later DownloadFinishJob hides the bar.
     */
    override fun invoke() {
        fragment.getHomeView()?.setTag(R.id.download_progress_tag, null)
    }
}
