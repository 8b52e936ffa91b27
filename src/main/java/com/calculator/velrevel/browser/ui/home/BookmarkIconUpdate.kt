/*
 * Moves the bookmark check for one URL onto the IO dispatcher and runs BookmarkLookup there, which
 * later returns to Main to update the fragment.
 */
package com.calculator.velrevel.browser.ui.home

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Class handling async bookmark icon update for URL
 * @param context - Context used to reach the bookmark repository
 * @param url - URL to check bookmark status for
 * @param fragment - Reference to the HomeFragment
 */
class BookmarkIconUpdate(
    private val context: Context,
    private val url: String,
    private val fragment: HomeFragment
) {

    /**
     * This must be called from a coroutine; the call suspends until the lookup and the icon update
     * have both finished.
     */
    suspend fun execute() {
        // Perform database query on IO thread
        withContext(Dispatchers.IO) {
            BookmarkLookup(context, url, fragment).execute()
        }
    }
}
