package com.calculator.velrevel.browser.ui.home

import galbetor.DebugLogger
import com.calculator.velrevel.browser.BrowserTracker
import com.calculator.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback receiving the edited title and URL of a bookmark.
 *
 * It handles three scenarios:
 * 1. URL equals [originUrl] -> Save the existing entity with the new title.
 * 2. URL differs from [originUrl] -> Add the bookmark for the new URL or move the existing one to it.
 * 3. Null URL -> No bookmark operation is performed.
 *
 * @param originUrl The original URL before user interaction.
 * @param entity The bookmark whose title is compared with the new title.
 */
internal class UrlCallbackLambda(
    private val originUrl: String,
    private val entity: BookmarkEntity,
    private val scope: CoroutineScope,
    private val entityToSave: BookmarkEntity,
    private val fragment: HomeFragment
) : (String?, String?) -> Unit {
    /**
     * Only starts the save on Dispatchers.IO in scope, so this returns before anything is written.
     */
    override fun invoke(title: String?, url: String?) {
        DebugLogger.logInfo("HomeFragment", "addBookMark:url: $url")
        // Passes whether the edit produced a URL; a null URL skips every bookmark operation.
        BrowserTracker.trackBookmarksSnackEdit(url != null)

        if (url != null) {

            DebugLogger.logInfo("HomeFragment","addBookMark: begin ")

            // Same URL: the title check only picks the log line, and the save runs even when
            // nothing changed.
            if(originUrl == url) {

                if(title == entity.title) {
                    DebugLogger.logInfo("HomeFragment","addBookMark: no change ")
                } else {
                    DebugLogger.logInfo("HomeFragment","addBookMark: change title ")
                }

                scope.launch(Dispatchers.IO) {
                    fragment.saveBookmark(
                        entityToSave,
                        url,
                        title
                    )
                }

            } else {

                // A different URL goes to addOrUpdateBookmark, which saves nothing if a bookmark
                // for url already exists.
                scope.launch(Dispatchers.IO) {
                    fragment.addOrUpdateBookmark(
                        originUrl,
                        url,
                        title
                    )
                }
            }
        }
    }
}
