package com.calculator.velrevel.browser.ui.home

import galbetor.DriveBackupSync
import galbetor.ServiceLocator
import galbetor.UrlUtils
import com.calculator.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the edited URL and title of an existing bookmark.
 *
 * This function is used when the bookmark's URL remains unchanged (only the title might have changed).
 * A missing title falls back to the domain of the URL.
 */
internal suspend fun HomeFragment.saveBookmark(
    entity: BookmarkEntity,
    url: String,
    title: String?
) {
    // Mutates the passed entity in place, so the caller's object already holds the new url and
    // title.
    entity.url = url
    entity.title = title ?: UrlUtils.getDomain(url)
    ServiceLocator.bookmarkSource.updateBookmark(entity)
    DriveBackupSync.deleteBookmarkFromDrive(entity)
    // Switches to Main because the caller launches this on Dispatchers.IO.
    withContext(Dispatchers.Main) { clearLoadingLambda() }
}
