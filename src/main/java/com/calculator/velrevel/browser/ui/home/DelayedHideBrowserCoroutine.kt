package com.calculator.velrevel.browser.ui.home

import androidx.core.view.isVisible
import com.calculator.velrevel.browser.BrowserActivity
import kotlinx.coroutines.delay

/**
 * After a short delay, notifies the browser activity when the loading view is not shown
 * and the current tab is the home page.
 */
internal suspend fun delayedHideBrowser(fragment: HomeFragment) {
    // Waits 500 ms before reading any fragment state.
    delay(500)
    val binding = fragment.browserBinding
    // Returns early only while the loading view is visible; a null binding falls through to the
    // home-page check.
    if (binding != null && binding.loadingView?.isVisible == true) return
    val isHome = fragment.currentTab()?.isHomePage() == true
    if (isHome) {
        val activity = fragment.requireActivity()
        if (activity is BrowserActivity) {
            activity.refreshActiveHolder()
        }
    }
}
