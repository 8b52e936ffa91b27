/*
 * Shows the bookmark_exists string as a toast; openLinkCoroutine calls it on the Main dispatcher.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R

internal suspend fun HomeFragment.showToastCoroutine() {
    showToast(R.string.bookmark_exists)
}
