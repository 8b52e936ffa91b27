/*
 * Receives the title and url from the bookmark dialog and reports whether a url came back. It then
 * starts the save in an IO coroutine. An unchanged url updates the existing bookmark in place, and
 * a changed url goes through bookmarkUpsertSuspend.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BookmarkEvents
import galbetor.LogUtil
import com.calculator.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UrlResolvedCallback(
    private val originUrl: String,
    private val entity: BookmarkEntity,
    private val scope: CoroutineScope,
    private val currentBookmark: BookmarkEntity,
    private val fragment: HomeFragment
) : (String?, String?) -> Unit {
    override fun invoke(newTitle: String?, newUrl: String?) {
        LogUtil.debug("HomeFragment", "addBookMark:url: $newUrl")
        // A null url is reported as false, and nothing is saved.
        BookmarkEvents.onBookmarkResult(newUrl != null)
        newUrl?.let { url ->
            LogUtil.debug("HomeFragment", "addBookMark: begin ")
            val title = newTitle
            // For example, editing only the title keeps url equal to originUrl, so currentBookmark
            // is updated in place.
            if (originUrl == url) {
                // Both title branches only log; the in-place update runs either way.
                if (title == entity.title) {
                    LogUtil.debug("HomeFragment", "addBookMark: no change ")
                } else {
                    LogUtil.debug("HomeFragment", "addBookMark: change title ")
                }
                scope.launch(Dispatchers.IO) {
                    fragment.addBookmarkSuspend(currentBookmark, url, title)
                }
            } else {
                scope.launch(Dispatchers.IO) {
                    fragment.bookmarkUpsertSuspend(originUrl, url, title)
                }
            }
        }
    }
}
