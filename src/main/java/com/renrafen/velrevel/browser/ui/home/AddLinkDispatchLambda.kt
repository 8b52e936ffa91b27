/*
 * Runs addLinkCoroutine on the IO dispatcher, so its storage and network calls leave the caller's
 * thread.
 */
package com.renrafen.velrevel.browser.ui.home

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addLinkDispatchLambda(context: Context, link: String, fragment: HomeFragment) {
    withContext(Dispatchers.IO) {
        addLinkCoroutine(context, link, fragment)
    }
}
