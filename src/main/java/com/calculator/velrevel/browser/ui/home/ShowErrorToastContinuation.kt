/*
 * Shows the url-already-exists message on the fragment, as a suspend extension.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R

internal suspend fun HomeFragment.showErrorToastContinuation() {
    showMessage(R.string.url_already_exists)
}
