/*
 * Queries the bookmark repository for one URL, logs the result, and then passes the result to
 * BookmarkIconApply on the main thread.
 */
package com.calculator.velrevel.browser.ui.home

import android.content.Context
import galbetor.SyncBookmarkRepositoryImpl
import galbetor.VelrevelLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Class responsible for looking up bookmark entity by URL
 * @param context - Context used to reach the bookmark repository
 * @param url - URL to look up in bookmark database
 * @param fragment - Reference to the HomeFragment
 */
class BookmarkLookup(
    private val context: Context,
    private val url: String,
    private val fragment: HomeFragment
) {

    /**
     * This is meant to run off the main thread, as BookmarkIconUpdate does on IO. The repository
     * is cast to LocalBookmarkRepository to reach findByUrl, which yields null when the URL has no
     * bookmark.
     */
    suspend fun execute() {
        // Look up the bookmark
        val bookmark = SyncBookmarkRepositoryImpl.getInstance().findByKey(url)
        VelrevelLog.debug("HomeFragment", "updateEditText:$url, $bookmark ")
        
        // Switch to main thread to apply result
        withContext(Dispatchers.Main) {
            // The entity, null or not, is passed on unchanged; only this Main block touches the
            // fragment.
            BookmarkIconApply(fragment, bookmark).execute()
        }
    }
}
