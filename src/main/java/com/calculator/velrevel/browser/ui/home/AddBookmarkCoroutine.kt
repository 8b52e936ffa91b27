/*
 * Adds or removes a page bookmark and then updates the home fragment, with two small helpers for
 * the home link list. addBookmarkCoroutine launches in the fragment's lifecycle scope, so its work
 * is cancelled when that lifecycle is destroyed. Database and Drive calls run on the IO
 * dispatcher, and the fragment is updated only after switching to Main. The helper functions
 * switch to Main themselves, so IO code can call them directly.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DriveBackupSync
import galbetor.ServiceLocator
import galbetor.UrlUtils
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserTracker
import com.calculator.velrevel.browser.data.BookmarkEntity
import galbetor.LinkEntity
import galbetor.LinkItem
import com.calculator.velrevel.browser.ui.dialog.DoubleInputDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun addBookmarkCoroutine(
    isNew: Boolean,
    bookmarkEntity: BookmarkEntity,
    originUrl: String,
    fragment: HomeFragment,
    context: Context
) = fragment.lifecycleScope.launch {
    withContext(Dispatchers.IO) {
        if (isNew) {
            BrowserTracker.trackBookmarkAdd()
            // The generated id returned by insert is written back into the entity, so the
            // bookmarkEntity handed to UrlCallback below carries the stored row's id.
            val insert = ServiceLocator.getBookmarkSource().insert(bookmarkEntity)
            bookmarkEntity.id = insert
            DriveBackupSync.deleteBookmarkFromDrive(bookmarkEntity)
        } else {
            BrowserTracker.trackBookmarkCancel()
            val item = ServiceLocator.getBookmarkSource().getByUrl(originUrl)
            // If no bookmark matches originUrl, nothing is backed up or deleted, but the removal
            // message is still shown.
            item?.let { bookmark ->
                DriveBackupSync.backupBookmark(bookmark)
                ServiceLocator.getBookmarkSource().delete(bookmark)
            }
        }
        withContext(Dispatchers.Main) {
            fragment.setBookmarked(!isNew)
            if (isNew) {
                fragment.showConfirmDialog(
                    R.string.bookmark_page,
                    R.string.pref_exit_summary
                ) {
                    // The title falls back to one derived from originUrl when there is no webview
                    // or its title is null.
                    val title = fragment.browserWebview()?.title ?: UrlUtils.getTitleFromUrl(originUrl)
                    val bookmark = BookmarkEntity(originUrl, title)
                    // The edit dialog works on a fresh BookmarkEntity built from originUrl and
                    // that title, while the callback also receives the inserted entity.
                    DoubleInputDialog(context, R.string.edit_bookmark, bookmark, UrlCallback(originUrl, bookmark, this@withContext, bookmarkEntity, fragment)
                    ).show()
                }
            } else {
                fragment.showMessage(R.string.bookmark_removed)
            }
        }
    }
}

/**
 * The message is passed as a raw resource id rather than an R.string reference.
 */
suspend fun showAddLinkMessage(fragment: HomeFragment) = withContext(Dispatchers.Main) {
    fragment.showMessage(2131951839)
}

// Appends the link to the list shown on the home page, if the list is there
suspend fun addLinkToAdapter(fragment: HomeFragment, link: LinkEntity, text: String?) = withContext(Dispatchers.Main) {
    fragment.linkAdapter?.addItem(LinkItem(link, text))
}
