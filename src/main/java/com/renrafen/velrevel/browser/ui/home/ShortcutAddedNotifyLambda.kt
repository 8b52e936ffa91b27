/*
 * A suspend callback that shows the added_to_shortcut string as a toast and takes no input.
 */
package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.R
import galbetor.showToast

class ShortcutAddedNotifyLambda(private val fragment: HomeFragment) {
    suspend fun invoke() {
        showToast(R.string.added_to_shortcut)
    }
}
