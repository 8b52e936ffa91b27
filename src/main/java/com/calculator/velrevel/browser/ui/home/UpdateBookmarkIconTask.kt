/*
 * Checks on the IO dispatcher whether a URL has a bookmark, logs the lookup, then updates the
 * fragment's bookmark state on the main dispatcher.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DebugLogger
import galbetor.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateBookmarkIconTask(url: String, fragment: HomeFragment) {
    withContext(Dispatchers.IO) {
        val bookmark = ServiceLocator.getBookmarkSource().findBookmark(url)
        DebugLogger.logMessage(
            "HomeFragment",
            "updateEditText:$url, $bookmark "
        )
        withContext(Dispatchers.Main) {
            // Any non-null match counts as bookmarked.
            HomeFragment.forwardSetBookmarked(fragment, bookmark != null)
        }
    }
}
