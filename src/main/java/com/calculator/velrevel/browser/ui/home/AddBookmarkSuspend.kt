/*
 * Rewrites an existing bookmark's url and title in place, saves and backs it up, then runs
 * clearAddingFlagSuspend on the main thread.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BackupHelper
import galbetor.BrowserDb
import galbetor.UrlUtils
import com.calculator.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.addBookmarkSuspend(
    entity: BookmarkEntity,
    url: String,
    title: String?
) {
    entity.url = url
    // A null title falls back to one derived from the url.
    entity.title = title ?: UrlUtils.defaultTitle(url)
    BrowserDb.bookmarkDao().update(entity)
    BackupHelper.backupBookmark(entity)
    withContext(Dispatchers.Main) {
        clearAddingFlagSuspend()
    }
}
