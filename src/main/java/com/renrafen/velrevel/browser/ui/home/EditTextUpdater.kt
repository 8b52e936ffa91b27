/*
 * Looks up url in the bookmark store, logs the result, then sets the bookmark icon as selected
 * only if an entry exists.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import galbetor.AppLog
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditTextUpdater(context: Context, url: String, fragment: HomeFragment) {
    val entity = AppDatabase.getBookmarkStore(context).fetchByKey(url)
    AppLog.debug("HomeFragment", "updateEditText:$url, $entity ")
    // The icon must be changed on the main thread, while the lookup stays on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {
        fragment.updateBookmarkIcon(entity != null)
    }
}
