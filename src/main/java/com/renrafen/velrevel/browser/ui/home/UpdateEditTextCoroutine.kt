/*
 * Looks up the bookmark stored under the url, logs the result, then sets the bookmark icon from it
 * on the main thread.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import galbetor.AppLog
import android.content.Context
import com.renrafen.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.updateEditTextCoroutine(
    context: Context,
    url: String
) {
    val result = AppDatabase.getBookmarkStore(context).fetchByKey(url)
    AppLog.debug("HomeFragment", "updateEditText:$url, $result ")
    // The icon is view state, so it is set on the main dispatcher whichever dispatcher ran the
    // lookup.
    withContext(Dispatchers.Main) {
        updateBookmarkIconInnerCoroutine(result)
    }
}
