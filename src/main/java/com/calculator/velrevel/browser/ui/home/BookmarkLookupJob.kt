/*
 * Looks up the bookmark for a URL in the repository on the caller's dispatcher and logs the
 * result. It then switches to Main to update the fragment's bookmark icon.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.SyncBookmarkRepositoryImpl
import galbetor.VelrevelLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BookmarkLookupJob(
    private val url: String,
    private val fragment: HomeFragment
) {

    suspend fun run() {
        val bookmark = SyncBookmarkRepositoryImpl.getInstance().findByKey(url)
        VelrevelLog.debug(
                "HomeFragment", "updateEditText:$url, $bookmark ")
        // The icon update touches views, so it runs on Main; a null bookmark passes false to the
        // fragment.
        return withContext(Dispatchers.Main) {
            BookmarkIconApplyJob(fragment, bookmark).run()
        }
    }
}
