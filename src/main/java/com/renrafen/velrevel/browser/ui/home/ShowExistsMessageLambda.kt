/*
 * Shows the already_exists string as a toast; addLinkCoroutine calls it on Main.
 */
package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.R
import galbetor.showToast

internal fun showExistsMessageLambda(fragment: HomeFragment) {
    showToast(R.string.already_exists)
}
