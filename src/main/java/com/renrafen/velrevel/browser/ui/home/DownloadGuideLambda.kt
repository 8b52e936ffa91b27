/*
 * Handles the answer to the first-download prompt. downloadFirstGuide is cleared whatever the
 * answer, and only a true answer opens DownloadGuideDialog.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.SettingsPreferences
import android.content.Context
import com.renrafen.velrevel.browser.ui.dialog.DownloadGuideDialog

class DownloadGuideLambda(
    private val settings: SettingsPreferences,
    private val fragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(showGuide: Boolean) {
        onDownloadGuideChoice(showGuide)
    }

    fun onDownloadGuideChoice(showGuide: Boolean) {
        // This is set before the branch, so a false answer also clears the flag.
        settings.downloadFirstGuide = false
        if (showGuide) {
            // requireContext throws if the fragment is not attached when the answer arrives.
            val context: Context = fragment.requireContext()
            val dialog = DownloadGuideDialog(context)
            // The guide header is dropped only when the dialog's callback fires.
            dialog.showWithCallback { fragment.clearNetworkSelection() }
        }
    }
}
