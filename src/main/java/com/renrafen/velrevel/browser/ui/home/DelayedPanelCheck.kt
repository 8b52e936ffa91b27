/*
 * Waits half a second, then asks the parent Browser2Fragment to refresh its tab preview, but only
 * when the current tab is home and the edit toolbar is hidden.
 */
package com.renrafen.velrevel.browser.ui.home

import android.view.View
import com.renrafen.velrevel.browser.Browser2Fragment
import kotlinx.coroutines.delay

suspend fun DelayedPanelCheck(fragment: HomeFragment) {
    delay(500)
    if (fragment.binding?.editToolbar?.visibility == View.VISIBLE) return
    val tab = fragment.findCurrentTab()
    if (tab?.isHome() == true) {
        val parent = fragment.parentFragment
        if (parent is Browser2Fragment) {
            parent.updateTabPreview()
        }
    }
}
