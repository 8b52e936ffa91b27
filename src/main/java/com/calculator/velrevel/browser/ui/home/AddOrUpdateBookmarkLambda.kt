package com.calculator.velrevel.browser.ui.home

import galbetor.DebugLogger
import galbetor.DriveBackupSync
import galbetor.ServiceLocator
import galbetor.UrlUtils
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds a bookmark for the new [url] or moves the bookmark stored under [originUrl] to it.
 *
 * This function is used when the edited URL differs from [originUrl]. If a bookmark
 * for [url] already exists, only a message is shown and nothing is saved.
 */
internal suspend fun HomeFragment.addOrUpdateBookmark(
    originUrl: String,
    url: String,
    title: String?
) {

    DebugLogger.logInfo("HomeFragment","addBookMark: change url ")
    val oldEntity = ServiceLocator.bookmarkSource.getBookmarkByUrl(originUrl)

    // A bookmark already stored under the new URL wins: nothing is saved and only a message is
    // shown, even when one exists under originUrl.
    val entity = ServiceLocator.bookmarkSource.getBookmarkByUrl(url)
    if(entity != null) {
        showMessageLambda(R.string.bookmark_exists)
        return
    }

    DebugLogger.logInfo("HomeFragment","addBookMark: add bookmark ")
    val newEntity = BookmarkEntity(
        url = url,
        title = title ?: UrlUtils.getDomain(url)
    )

    // With no row under originUrl a new one is inserted and keeps the returned id. Otherwise the
    // old row is rewritten and its id and backupDriveId carry over.
    if (oldEntity == null) {
        newEntity.id = ServiceLocator.bookmarkSource.insertBookmark(newEntity)
        DriveBackupSync.deleteBookmarkFromDrive(newEntity)
    } else {
        ServiceLocator.bookmarkSource.updateBookmarkByUrl(originUrl, newEntity)
        newEntity.id = oldEntity.id
        newEntity.backupDriveId = oldEntity.backupDriveId
        DriveBackupSync.removeBookmark(newEntity)
    }
    withContext(Dispatchers.Main) { showLoadingLambda() }
}
