/*
 * Moves the bookmark lookup for a URL onto the IO dispatcher, which keeps the repository query off
 * the main thread.
 */
package com.calculator.velrevel.browser.ui.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BookmarkIconUpdateLauncher(
    private val url: String,
    private val fragment: HomeFragment
) {
    suspend fun run() {
        return withContext(Dispatchers.IO) {
            BookmarkLookupJob(url, fragment).run()
        }
    }
}
