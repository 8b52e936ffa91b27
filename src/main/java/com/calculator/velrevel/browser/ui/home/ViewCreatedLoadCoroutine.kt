/*
 * Suspending wrapper that hands the shortcut list to the fragment for loading.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.ShortcutItem

internal suspend fun viewCreatedLoad(fragment: HomeFragment, list: List<ShortcutItem>) {
    fragment.loadShortcuts(list)
}
