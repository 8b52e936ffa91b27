package com.calculator.velrevel.browser.ui.home

import android.content.Context
import com.calculator.velrevel.browser.data.BookmarkEntity
import app.bookmark.repo.BookmarkRepository
import app.browser.ui.presenter.BrowserServices
import app.device.util.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Looks up the bookmark for the URL, then updates the icon on the main thread.
internal suspend fun Context.updateBookmarkIconLookupCoroutine(url: String, thiz: HomeFragment) {
    // The cast throws if the cache manager is not a BookmarkRepository, and a null result means no
    // bookmark exists for this URL.
    val bookmark: BookmarkEntity? = (BrowserServices.getCacheManager(this) as BookmarkRepository).findByUrl(url)
    AppLog.d(
        "HomeFragment",
        "updateEditText:$url, $bookmark ",
    )
    // The icon is a view, so it must be updated on the main thread.
    withContext(Dispatchers.Main) {
        thiz.updateBookmarkIconUiCoroutine(bookmark)
    }
}
