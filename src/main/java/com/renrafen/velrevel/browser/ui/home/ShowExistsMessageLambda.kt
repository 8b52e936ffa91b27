package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.R

/**
 * Must run on the main thread; addLinkCoroutine switches to Main before calling.
 */
internal fun showExistsMessageLambda(fragment: HomeFragment) {
    fragment.showMessage(R.string.already_exists)
}
