/*
 * Writes the new url and title onto an existing entity, saves it through the bookmark repository's
 * update, notifies BackupFlagUtils, then calls clearLoading on the main dispatcher.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BackupFlagUtils
import galbetor.DatabaseHolder
import galbetor.UrlUtils
import android.content.Context
import com.calculator.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun bookmarkInsert(
    entity: BookmarkEntity,
    url: String,
    title: String?,
    context: Context,
    fragment: HomeFragment
) {
    entity.url = url
    // A null title falls back to one derived from the url.
    entity.title = title ?: UrlUtils.getTitleFromUrl(url)
    DatabaseHolder.getBookmarkRepository(context).update(entity)
    BackupFlagUtils.onBookmarkSaved(entity)
    withContext(Dispatchers.Main) {
        clearLoading(fragment)
    }
}
