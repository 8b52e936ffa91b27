/*
 * Runs the bookmark lookup for a URL on the IO dispatcher.
 */
package com.calculator.velrevel.browser.ui.home

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.updateBookmarkIconCoroutine(url: String, thiz: HomeFragment) {
    withContext(Dispatchers.IO) {
        // The label selects the Context receiver; the lookup switches to Main for the icon update.
        this@updateBookmarkIconCoroutine.updateBookmarkIconLookupCoroutine(url, thiz)
    }
}
