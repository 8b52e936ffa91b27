/*
 * Callback that opens a bookmark edit dialog for the origin URL, titled with the web view's page
 * title. If the web view is absent, the title also comes from the URL.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.ActionCallback
import galbetor.UrlUtils
import android.content.Context
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.browser.ui.dialog.BookmarkEditDialog

internal class BookmarkConfirmLambda(
    private val originUrl: String,
    private val fragment: HomeFragment,
    private val context: Context,
    private val entity: BookmarkEntity
) : ActionCallback {
    override fun invoke() {
        val url = originUrl
        // Falls back to a title derived from the URL when the page has none.
        val title = fragment.browserWebview()?.title
            ?: UrlUtils.getTitleFromUrl(url)
        // This entity is new and separate from the constructor's entity; both are handed to the
        // confirm callback.
        val dialogEntity = BookmarkEntity(url, title)
        val onConfirmed = BookmarkUrlCallback(url, dialogEntity, fragment, entity, context)
        BookmarkEditDialog(context, 2131952477, dialogEntity, onConfirmed).show()
    }
}
