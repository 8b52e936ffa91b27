/*
 * Saves a bookmark on the calling coroutine's context, then switches to the main dispatcher to
 * report the result. A new bookmark is inserted, takes the generated id and is flagged as added;
 * an edit copies the stored row's id onto the entity, flags it as updated and writes it.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BackupFlagUtils
import galbetor.DatabaseHolder
import android.content.Context
import com.calculator.velrevel.browser.AssertionHelper
import com.calculator.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveBookmarkCoroutine(
    isNew: Boolean,
    context: Context,
    entity: BookmarkEntity,
    originUrl: String,
    fragment: HomeFragment
) {
    if (isNew) {
        AssertionHelper.AnalyticsTracker.logSaveBookmark()
        val bookmarkDataSource = DatabaseHolder.getBookmarkDataSource(context)
        val entityId = bookmarkDataSource.insert(entity)
        entity.id = entityId
        BackupFlagUtils.markAdded(entity)
    } else {
        AssertionHelper.AnalyticsTracker.logEditBookmark()
        val bookmarkDataSource = DatabaseHolder.getBookmarkDataSource(context)
        // The stored bookmark is looked up by the URL it was saved under.
        val existing = bookmarkDataSource.findByUrl(originUrl)
        // If nothing is stored under the original URL, no update happens, yet the result is still
        // reported as an edit.
        existing?.let {
            entity.id = it.id
            BackupFlagUtils.markUpdated(entity)
            DatabaseHolder.getBookmarkDataSource(context).update(entity)
        }
    }
    withContext(Dispatchers.Main) {
        bookmarkResultCoroutine(fragment, isNew, originUrl, context, entity)
    }
}
