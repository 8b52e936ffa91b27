/*
 * Moves BookmarkFetch onto the IO dispatcher, so the bookmark lookup runs off the caller's thread.
 */
package com.calculator.velrevel.browser.ui.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarkIconLoader(
    private val url: String,
    private val fragment: HomeFragment
) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            BookmarkFetch(url, fragment).fetch()
        }
    }
}
