/*
 * Acts as a callback that, when invoked, lets the user edit a bookmark through a two-field title
 * and URL dialog and then saves the result. It first fills the shared title ref from the web view,
 * then builds a prefilled entity for the dialog. Confirmed input is written on the IO dispatcher
 * through the object returned by WebViewDefaults.instance.getPrivacySettings(context), and the
 * fragment is updated afterwards on the Main dispatcher. A URL that is unchanged updates the
 * passed bookmarkEntity in place, while a changed URL replaces or inserts a record keyed by the
 * new URL.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.UrlUtils
import kotlin.jvm.functions.Function0 as ValueSupplier
import galbetor.WebViewDefaults
import android.content.Context
import com.renrafen.velrevel.base.model.AppLogger
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.BookmarkEntity
import com.renrafen.velrevel.browser.ui.base.BrowserStatistics
import com.renrafen.velrevel.browser.ui.dialog.InputTwoFieldDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class EditBookmarkDialogAction(
    private val titleRef: Ref.ObjectRef<String>,
    private val homeFragment: HomeFragment,
    private val url: String,
    private val context: Context,
    private val scope: CoroutineScope,
    private val bookmarkEntity: BookmarkEntity
) : ValueSupplier<Unit> {
    override fun invoke() {
        // The page title is shared with the caller through the ref
        titleRef.element = homeFragment.webView?.title ?: UrlUtils.getTitleFromUrl(url)
        // This entity only prefills the dialog; saved changes go to bookmarkEntity or to a newly
        // built entity.
        val bookMark = BookmarkEntity(url, titleRef.element)
        InputTwoFieldDialog(
            context,
            R.string.edit_bookmark,
            bookMark
        ) { title, inputUrl ->
            AppLogger.logDebug("HomeFragment", "addBookMark:url: $inputUrl")
            // A null inputUrl means nothing is saved, and only this statistic and the debug logs
            // run.
            BrowserStatistics.logBookmarksSnackEdit(inputUrl != null)
            inputUrl?.also {
                AppLogger.logDebug("HomeFragment", "addBookMark: begin ")
                // With the same URL, the update runs whether or not the title changed; the two
                // branches above differ only in what they log.
                if (url == it) {
                    if (title == bookMark.title) {
                        AppLogger.logDebug("HomeFragment", "addBookMark: no change ")
                    } else {
                        AppLogger.logDebug("HomeFragment", "addBookMark: change title ")
                    }
                    scope.launch(Dispatchers.IO) {
                        bookmarkEntity.url = it
                        // An empty dialog title (null) becomes a title derived from the URL.
                        bookmarkEntity.title = title ?: UrlUtils.getTitleFromUrl(it)
                        val bookmarkDao = WebViewDefaults.instance.getPrivacySettings(context)
                        bookmarkDao.update(bookmarkEntity)
                        withContext(Dispatchers.Main) {
                            HomeFragment.setDownloadVisibleOf(homeFragment, false)
                        }
                    }
                } else {
                    scope.launch(Dispatchers.IO) {
                        AppLogger.logDebug("HomeFragment", "addBookMark: change url ")
                        val bookmarkDao = WebViewDefaults.instance.getPrivacySettings(context)
                        // Both lookups must run before any write, so the duplicate check below
                        // sees the store as it was.
                        val oldBook = bookmarkDao.getByKey(url)
                        val editNewBook = bookmarkDao.getByKey(it)
                        // Refuses to edit onto a URL that is already bookmarked and stops before
                        // any write.
                        if (editNewBook != null) {
                            HomeFragment.showStringOf(homeFragment, R.string.already_exists)
                            return@launch
                        }
                        AppLogger.logDebug("HomeFragment", "addBookMark: add bookmark ")
                        BookmarkEntity(
                            it,
                            title ?: UrlUtils.getTitleFromUrl(it)
                        ).also { newBook ->
                            if (oldBook != null) {
                                // Overwrites the record stored under the old URL with the new URL
                                // and title.
                                bookmarkDao.updateByKey(url, newBook)
                            } else {
                                val insertBk = bookmarkDao.insert(newBook)
                                // Keeps the id returned by the insert on the new entity.
                                newBook.id = insertBk
                            }
                        }
                        withContext(Dispatchers.Main) {
                            HomeFragment.setDownloadVisibleOf(homeFragment, true)
                            HomeFragment.showStringOf(homeFragment, R.string.bookmark_added)
                        }
                    }

                }
            }
            // Runs after the dialog callback whether or not a URL was confirmed.
            AppLogger.logDebug("HomeFragment", "addBookMark:url: $inputUrl")
        }.show()
    }
}
