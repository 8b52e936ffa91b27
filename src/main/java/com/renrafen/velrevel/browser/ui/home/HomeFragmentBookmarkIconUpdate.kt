/*
 * Checks on the IO dispatcher whether a URL has a stored bookmark, then updates the icon on the
 * main dispatcher.
 */
package com.renrafen.velrevel.browser.ui.home

import android.content.Context
import galbetor.AppDatabase
import galbetor.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.`HomeFragment$updateBookmarkIcon`(context: Context, url: String?) {
    withContext(Dispatchers.IO) {
        // A null URL is looked up as an empty key.
        val result = AppDatabase.getBookmarkStore(context).fetchByKey(url.orEmpty())
        AppLog.debug("HomeFragment", "updateEditText:${url}, ${result} ")
        withContext(Dispatchers.Main) {
            updateBookmarkIcon(result != null)
        }
    }
}
