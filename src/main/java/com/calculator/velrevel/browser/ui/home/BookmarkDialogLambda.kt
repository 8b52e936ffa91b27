/*
 * Works as a no-argument action that opens the bookmark edit dialog, prefilled with the page url
 * and title. The dialog's result goes to UrlResolvedCallback, which gets both the new draft and
 * the existing entity.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BookmarkEditDialog
import galbetor.UrlUtils
import android.content.Context
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.CoroutineScope

internal class BookmarkDialogLambda(
    private val originUrl: String,
    private val fragment: HomeFragment,
    private val context: Context,
    private val scope: CoroutineScope,
    private val entity: BookmarkEntity
) : () -> Unit {
    override fun invoke() {
        // Uses the webview's current title, or a title derived from originUrl when the webview or
        // its title is null.
        val newTitle = fragment.browserWebview()?.title
            ?: UrlUtils.defaultTitle(originUrl)
        val bookmarkEntity = BookmarkEntity(
            url = originUrl,
            title = newTitle
        )
        val callback = UrlResolvedCallback(originUrl, bookmarkEntity, scope, entity, fragment)
        BookmarkEditDialog(context, R.string.bookmark_title, bookmarkEntity, callback).show()
    }
}
