package com.calculator.velrevel.browser.ui.home

import galbetor.AppLogger
import galbetor.SyncBookmarkRepositoryImpl
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun bookmarkIconCoroutine(
    context: Context,
    url: String,
    fragment: HomeFragment,
) = withContext(Dispatchers.IO) {
    val bookmark = SyncBookmarkRepositoryImpl.getInstance().findByKey(url)
    AppLogger.printDebug("HomeFragment", "updateEditText:$url, $bookmark ")
    // The lookup runs on IO, and the fragment flag is set on Main. The flag is true when the URL
    // has a bookmark.
    withContext(Dispatchers.Main) { fragment.updateBookmarkIcon(bookmark != null) }
}
