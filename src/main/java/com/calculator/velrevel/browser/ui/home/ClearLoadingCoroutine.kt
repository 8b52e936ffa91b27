/*
 * Called by bookmarkInsert on the main dispatcher; passes false to forwardSetFlag.
 */
package com.calculator.velrevel.browser.ui.home

internal fun clearLoading(fragment: HomeFragment) {
    fragment.forwardSetFlag(false)
}
