/*
 * Runs AddBookmarkCoroutine on Dispatchers.IO so its database and network work stays off the main
 * thread, and suspends until it finishes.
 */
package com.renrafen.velrevel.browser.ui.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Context

internal class LoadBookmarkCoroutine(
    private val context: Context,
    private val url: String,
    private val fragment: HomeFragment,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            AddBookmarkCoroutine(context, url, fragment).run()
        }
    }
}
