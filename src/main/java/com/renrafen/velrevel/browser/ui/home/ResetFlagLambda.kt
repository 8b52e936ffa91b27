/*
 * Clears the fragment's loading state by passing false to setLoading.
 */
package com.renrafen.velrevel.browser.ui.home

internal fun resetFlagLambda(fragment: HomeFragment) {
    fragment.setLoading(false)
}
