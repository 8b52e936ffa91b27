/*
 * Answers the first-download guide prompt: each call clears the first-guide flag in
 * DownloadSettings, and only a true answer opens DownloadGuideDialog, whose dismissal is routed
 * back to HomeFragment.onDownloadGuideDismissed.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadSettings
import galbetor.UnaryFunction
import com.renrafen.velrevel.browser.ui.dialog.DownloadGuideDialog

internal class GuideDialogLambda(
    private val sp: DownloadSettings,
    private val fragment: HomeFragment
) : UnaryFunction<Boolean, Unit> {
    override operator fun invoke(showGuide: Boolean) {
        // Runs before the branch, so a false answer clears the flag too.
        sp.setDownloadFirstGuide(false)
        if (showGuide) {
            DownloadGuideDialog(fragment.requireContext()).showWithDismissListener(RefreshOnDismissLambda(fragment))
        }
    }

    private class RefreshOnDismissLambda(
        private val fragment: HomeFragment
    ) : UnaryFunction<Unit, Unit> {
        override operator fun invoke(unit: Unit) {
            fragment.onDownloadGuideDismissed()
        }
    }
}
