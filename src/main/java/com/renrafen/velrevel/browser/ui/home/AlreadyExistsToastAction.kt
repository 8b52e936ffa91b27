/*
 * Shows a toast with the already_exists string resource whenever run is called.
 */
package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.R
import galbetor.showToast

internal class AlreadyExistsToastAction(
    private val fragment: HomeFragment
) {
    fun run() {
        showToast(R.string.already_exists)
    }
}
