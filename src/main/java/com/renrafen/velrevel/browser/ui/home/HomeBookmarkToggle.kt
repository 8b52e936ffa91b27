/*
 * Handles the home fragment's bookmark toggle; adding shows a snackbar whose edit action opens an
 * input dialog, and removing only shows a deleted message. The dialog result goes to the bookmark
 * store inside a coroutine on the IO dispatcher, and each UI change after a store call switches
 * back to the main dispatcher. The URL passed in is the key, compared against the URL the dialog
 * returns to choose between the same-URL branch and the changed-URL branch.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import galbetor.AppDispatchers
import galbetor.AppLog
import galbetor.Browser2InputDialog
import galbetor.BrowserEventReporterV2
import galbetor.Coroutines
import galbetor.CoroutineScopeHolder
import galbetor.UrlUtils2
import android.content.Context
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.BookmarkEntity

private const val TAG = "HomeFragment"

internal suspend fun HomeFragment.toggleBookmark(
    scope: CoroutineScopeHolder,
    isAdd: Boolean,
    url: String,
    ctx: Context,
    entity: BookmarkEntity
) {
    // Runs first on both paths, so adding hides the search bar and removing shows it.
    setSearchBarVisible(!isAdd)

    if (isAdd) {
        var title: String? = null

        animateFab(R.string.bookmark_added, R.string.edit) {
            // Falls back to a title derived from the URL when there is no web view or it has no
            // title.
            val dialogTitle = webView?.title ?: UrlUtils2.titleFor(url)
            title = dialogTitle
            val dialogEntity = BookmarkEntity(url, dialogTitle)
            Browser2InputDialog(ctx, R.string.edit_bookmark, dialogEntity, { hint, newUrl ->
                AppLog.debugFull(TAG, "addBookMark:url: $newUrl")
                // Reports whether the dialog returned a URL; a null URL skips every store call
                // below.
                BrowserEventReporterV2.reportBookmarksSnackEdit(newUrl != null)
                if (null != newUrl) {
                    AppLog.debugFull(TAG, "addBookMark: begin ")
                    if (url == newUrl) {
                        // 只更新了标题
                        if (hint.equals(dialogEntity.title)) {
                            AppLog.debugFull(TAG, "addBookMark: no change ")
                        } else {
                            AppLog.debugFull(TAG, "addBookMark: change title ")
                        }
                        Coroutines.launch(scope, AppDispatchers.io()) {
                            entity.url = newUrl
                            // A null hint falls back to the URL-derived title.
                            entity.title = hint ?: UrlUtils2.titleFor(newUrl)
                            AppDatabase.getStore(ctx).delete(entity)
                            Coroutines.withContext(AppDispatchers.main()) {
                                setSearchBarVisible(false)
                            }
                        }
                    } else {
                        Coroutines.launch(scope, AppDispatchers.io()) {
                            AppLog.debugFull(TAG, "addBookMark: change url ")
                            // The record under the original URL decides below whether to write
                            // under that key or update.
                            val oldEntity: BookmarkEntity? =
                                AppDatabase.getStore(ctx)
                                    .fetchByKey(url)
                            // 不允许重复添加的维持原样
                            val exist = AppDatabase.getStore(ctx)
                                .fetchByKey(newUrl)
                            // If the new URL is already stored, no record is written and only a
                            // snack is shown.
                            if (exist != null) {
                                Coroutines.withContext(AppDispatchers.main()) {
                                    showToolbarSnack(R.string.already_exists)
                                }
                            } else {
                                AppLog.debugFull(TAG, "addBookMark: add bookmark ")
                                val entity1 = BookmarkEntity(newUrl, hint
                                    ?: UrlUtils2.titleFor(newUrl))
                                // With no old record, the id returned by update is stored on the
                                // new entity.
                                if (oldEntity != null)
                                    AppDatabase.getStore(ctx)
                                        .putByKey(url, entity1)
                                else
                                    entity1.id = AppDatabase.getStore(ctx)
                                        .update(entity1)
                                Coroutines.withContext(AppDispatchers.main()) {
                                    setSearchBarVisible(true)
                                    showToolbarSnack(R.string.bookmark_added)
                                }
                            }
                        }
                    }
                }
                AppLog.debugFull(TAG, "addBookMark:url: $newUrl")
            }).show()
        }
    } else {
        // Removal here only shows the message; this function makes no store call for it.
        showToolbarSnack(R.string.bookmark_deleted)
    }
}
