package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.Browser2Fragment
import kotlinx.coroutines.CoroutineScope

/**
 * Close the current tab and reset the home page when no tabs are left.
 */
internal suspend fun CoroutineScope.CloseCurrentTabCoroutine(fragment: HomeFragment) {
    // The parent fragment.
    val parentFragment = fragment.parentFragment as? Browser2Fragment ?: return

    // The TabItem object.
    val tabItem = fragment.findTabItem() ?: return

    // Nothing is removed if the parent is not a Browser2Fragment or no tab item is found.
    parentFragment.removeWindow(tabItem)

    // The home page is reset only when no window is left after removing this tab.
    if (parentFragment.windows.isEmpty()) {
        parentFragment.resetHome()
    }
}
