/*
 * Tells the user the URL is invalid through a fragment toast.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R

internal fun addLinkErrorCoroutine(fragment: HomeFragment) {
    fragment.showToast(R.string.invalid_url)
}
