/*
 * Handles the title and URL returned by the bookmark edit dialog. A null URL is only logged and
 * counted. An unchanged URL updates the existing entity in place through updateBookmarkUrl. A
 * changed URL goes to addBookmarkWithOrigin, which rejects duplicates. Both writes run in
 * coroutines launched on scope, so invoke returns before storage finishes.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.BrowserStatistics
import galbetor.cc0
import galbetor.logDebug
import android.content.Context
import com.renrafen.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UrlCallback(
    private val originUrl: String,
    private val originEntity: BookmarkEntity,
    private val scope: CoroutineScope,
    private val entity: BookmarkEntity,
    private val context: Context,
    private val fragment: HomeFragment
) : (String?, String?) -> Unit {
    override fun invoke(title: String?, url: String?) {
        logDebug("HomeFragment", "addBookMark:url: $url")
        // Records whether the dialog returned a URL, before the null check.
        BrowserStatistics.trackBookmarksSnackEdit(url != null)
        if (url != null) {
            logDebug("HomeFragment", "addBookMark: begin ")
            if (originUrl == url) {
                // Both title branches only log, so updateBookmarkUrl runs even when nothing
                // changed.
                if (title == originEntity.title) {
                    logDebug("HomeFragment", "addBookMark: no change ")
                } else {
                    logDebug("HomeFragment", "addBookMark: change title ")
                }
                scope.launch(cc0.OooO0O0()) {
                    updateBookmarkUrl(entity, url, title, context, fragment)
                }
            } else {
                scope.launch(cc0.OooO0O0()) {
                    addBookmarkWithOrigin(context, originUrl, url, title, fragment)
                }
            }
        }
        logDebug("HomeFragment", "addBookMark:url: $url")
    }
}
