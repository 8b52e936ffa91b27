/*
 * Each invokeSuspend call, made here as a plain function, shows the added_to_shortcut toast.
 */
package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.R
import galbetor.showToast

internal class ShortcutAddedToastSuspendLambda(
    private val fragment: HomeFragment
) {
    fun invokeSuspend() {
        showToast(R.string.added_to_shortcut)
    }
}
