/*
 * Each call to the suspending invokeSuspend shows a toast built from the added_to_shortcut string
 * resource.
 */
package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.R
import galbetor.showToast

internal class ShortcutAddedFeedbackSuspendLambda(
    private val fragment: HomeFragment
) {
    suspend fun invokeSuspend() {
        showToast(R.string.added_to_shortcut)
    }
}
