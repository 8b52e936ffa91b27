/*
 * Closes the fragment's current tab in the browser activity and opens a new window when none
 * remain. It returns silently if the activity is not a BrowserActivity or there is no current tab.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.browser.BrowserActivity

internal class CloseCurrentTabAction(private val fragment: HomeFragment) {
    suspend operator fun invoke() {
        (fragment.activity as? BrowserActivity ?: return)
            .run {
                (fragment.findCurrentTab() ?: return)
                    .let { removeWindow(it) }

                // launch new window
                if (windows.isEmpty()) {
                    openNewWindow()
                }
            }
    }
}
