/*
 * Saves an edited bookmark whose url changed. It looks up entries for both the old and the new url
 * and stops with a message if the new url is already stored. Otherwise it inserts a fresh entity
 * or replaces the old one, then calls showMessage on the main dispatcher.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AppLogger
import galbetor.BackupFlagUtils
import galbetor.DatabaseHolder
import galbetor.UrlUtils
import android.content.Context
import com.calculator.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "HomeFragment"

internal suspend fun bookmarkUpsert(
    context: Context,
    originUrl: String,
    url: String,
    title: String?,
    fragment: HomeFragment
) {
    AppLogger.logDebug(TAG, "addBookMark: change url ")
    // The old entry is fetched first so the replace branch can keep its id and backupDriveId.
    val originBookMark = DatabaseHolder.getBookmarkRepository(context).findByUrl(originUrl)
    val bm = DatabaseHolder.getBookmarkRepository(context).findByUrl(url)
    // Nothing is written when the new url already exists.
    if (bm != null) {
        // string resource id
        fragment.forwardShowMessage(2131951838)
        return
    }
    AppLogger.logDebug(TAG, "addBookMark: add bookmark ")
    val entity = BookmarkEntity(
        url,
        title ?: UrlUtils.getTitleFromUrl(url)
    )
    if (originBookMark == null) {
        // The id returned by insert is stored before the backup hook sees the entity.
        entity.id = DatabaseHolder.getBookmarkRepository(context).insert(entity)
        BackupFlagUtils.onBookmarkSaved(entity)
    } else {
        DatabaseHolder.getBookmarkRepository(context).replace(originUrl, entity)
        // The old id and backupDriveId are copied after replace but before onBookmarkReplaced.
        entity.id = originBookMark.id
        entity.backupDriveId = originBookMark.backupDriveId
        BackupFlagUtils.onBookmarkReplaced(entity)
    }
    withContext(Dispatchers.Main) {
        showMessage(fragment)
    }
}
