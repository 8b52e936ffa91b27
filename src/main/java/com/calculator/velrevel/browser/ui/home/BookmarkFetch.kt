/*
 * Looks up the bookmark stored for a url, then on the main thread hands the result to
 * BookmarkIconApplier to set the fragment's bookmark icon.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.SyncBookmarkRepositoryImpl
import galbetor.VelrevelLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarkFetch(
    private val url: String,
    private val fragment: HomeFragment
) {
    suspend fun fetch() {
        val bookmarkEntity = SyncBookmarkRepositoryImpl.getInstance().findByKey(url)
        VelrevelLog.d("HomeFragment", "updateEditText:$url, $bookmarkEntity ")
        withContext(Dispatchers.Main) {
            BookmarkIconApplier(fragment, bookmarkEntity).apply()
        }
    }
}
