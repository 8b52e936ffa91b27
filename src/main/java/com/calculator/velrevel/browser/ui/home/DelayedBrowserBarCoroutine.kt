/*
 * After a 500 ms pause, asks the hosting BrowserActivity to update its home view when the current
 * tab is a home page.
 */
package com.calculator.velrevel.browser.ui.home

import android.view.View
import com.calculator.velrevel.browser.BrowserActivity
import kotlinx.coroutines.delay

suspend fun delayedBrowserBarCoroutine(fragment: HomeFragment) {
    delay(500)
    val b = fragment.forwardBinding()
    // A visible history panel cancels the refresh.
    if (b?.historyContainer != null && b.historyContainer.visibility == View.VISIBLE) {
        return
    }
    val tab = fragment.findTabForCurrentView()
    if (tab != null && tab.isHomePage()) {
        val activity = fragment.requireActivity()
        if (activity is BrowserActivity) {
            activity.updateHomeView()
        }
    }
}
