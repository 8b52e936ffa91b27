package com.renrafen.velrevel.browser.ui.home

import androidx.core.view.isVisible
import com.renrafen.velrevel.browser.Browser2Fragment
import kotlinx.coroutines.delay

class DelayedChangedRefresh(
        private val fragment: HomeFragment
) {
    suspend fun run() {
        delay(500L)
        // The refresh is skipped while the edit toolbar is showing, so the tab preview is left
        // unchanged.
        if (fragment.getBinding()?.editToolbar?.isVisible == true) {
            return
        }
        val currentTab = fragment.findCurrentTab()
        if (currentTab?.isHome() == true) {
            (fragment.parentFragment as? Browser2Fragment)?.updateTabPreview()
        }
    }
}
