package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.R

internal class ShortcutAddedToastSuspendLambda(
    private val fragment: HomeFragment
) {
    /**
     * Not marked suspend, so callers need no coroutine to invoke it.
     */
    fun invokeSuspend() {
        fragment.showStringOf(R.string.added_to_shortcut)
    }
}
