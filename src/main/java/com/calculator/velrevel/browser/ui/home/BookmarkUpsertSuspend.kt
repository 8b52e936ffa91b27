/*
 * Saves an edit whose url differs from the original. If the new url is already bookmarked, it
 * stops with a toast. Otherwise it inserts a new row or rewrites the row keyed by the old url,
 * backs that row up, and then updates the view on the main thread.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BackupHelper
import galbetor.BrowserDb
import galbetor.LogUtil
import galbetor.UrlUtils
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.bookmarkUpsertSuspend(
    originUrl: String,
    url: String,
    title: String?
) {
    LogUtil.debug("HomeFragment", "addBookMark: change url ")
    val originBookmark = BrowserDb.bookmarkDao().getByKey(originUrl)
    val urlBookmark = BrowserDb.bookmarkDao().getByKey(url)
    // This check comes before any write, so a clash leaves the database and backups untouched.
    if (urlBookmark != null) {
        showToast(R.string.bookmark_already_exists)
        return
    }
    LogUtil.debug("HomeFragment", "addBookMark: add bookmark ")
    val bookmarkEntity = BookmarkEntity(
        url = url,
        title = title ?: UrlUtils.defaultTitle(url)
    )
    if (originBookmark == null) {
        val newId = BrowserDb.bookmarkDao().insert(bookmarkEntity)
        // The generated id is set on the entity before it is backed up.
        bookmarkEntity.id = newId
        BackupHelper.backupBookmark(bookmarkEntity)
    } else {
        BrowserDb.bookmarkDao().updateFor(originUrl, bookmarkEntity)
        // The replacement keeps the old row's id and backupDriveId when it is passed to
        // updateTaskBackups.
        bookmarkEntity.id = originBookmark.id
        bookmarkEntity.backupDriveId = originBookmark.backupDriveId
        BackupHelper.updateTaskBackups(bookmarkEntity)
    }
    withContext(Dispatchers.Main) {
        showBookmarkErrorSuspend()
    }
}
