package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.Browser2Fragment
import kotlinx.coroutines.CoroutineScope

/**
 * Close the current tab and open a new window when no tabs are left.
 */
internal suspend fun CoroutineScope.CloseCurrentTabCoroutine(fragment: HomeFragment) {
    // The parent fragment.
    val parentFragment = fragment.parentFragment as? Browser2Fragment ?: return

    // The tab shown in the home (a WebHolder).
    val tabItem = fragment.findCurrentTab() ?: return

    // Nothing is removed if the parent is not a Browser2Fragment or no tab item is found.
    parentFragment.closeTab(tabItem)

    // A new window is opened only when no tab is left after removing this one.
    if (parentFragment.tabs.isEmpty()) {
        parentFragment.addNewWindow()
    }
}
