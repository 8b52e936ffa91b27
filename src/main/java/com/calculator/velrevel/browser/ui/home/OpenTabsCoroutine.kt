package com.calculator.velrevel.browser.ui.home

import galbetor.TabEntry

/**
 * Opens each entry of [list] through the fragment, clearing the fragment's flag after each
 * opened entry and setting it once all entries are handled.
 */
internal suspend fun openTabs(list: List<TabEntry>, fragment: HomeFragment, url: String) {
    list.forEach { entry ->
        val activity = fragment.activity ?: return@forEach
        fragment.openTabInActivity(activity, entry, url)
        fragment.openingTabsFlag().set(false)
    }
    fragment.openingTabsFlag().set(true)
}
