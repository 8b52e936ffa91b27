/*
 * Shows the already_exists string resource as a toast, called from AddBookmarkCoroutine on the
 * main thread.
 */
package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.R
import galbetor.showToast

internal class ShowExistsToastCoroutine(
    private val fragment: HomeFragment,
) {
    fun run() {
        showToast(R.string.already_exists)
    }
}
