/*
 * Shows the already-exists string through the fragment; AddLinkTask calls it on the main
 * dispatcher.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R

internal class ShowAlreadyExistsToast(private val fragment: HomeFragment) {
    suspend operator fun invoke() {
        fragment.showToast(R.string.already_exists)
    }
}
