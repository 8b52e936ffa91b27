/*
 * Opens an edit dialog for the current bookmark when called. toggleBookmark passes it to
 * showConfirm as a no-argument function. The dialog is filled with the page's URL and title, and
 * its result goes to UrlCallback.
 */
package com.renrafen.velrevel.browser.ui.home

import android.content.Context
import com.renrafen.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.CoroutineScope
import galbetor.InputDialog
import galbetor.UrlNormalizer
import com.renrafen.velrevel.browser.R
import kotlin.jvm.internal.Ref

internal class EditBookmarkAction(
    private val title: Ref.ObjectRef<String>,
    private val fragment: HomeFragment,
    private val originUrl: String,
    private val context: Context,
    private val scope: CoroutineScope,
    private val entity: BookmarkEntity
) : () -> Unit {
    override fun invoke() {
        // The shared title ref is overwritten before the dialog opens. If the WebView has no
        // title, the normalized origin URL is used instead.
        title.element = fragment.webView?.title ?: UrlNormalizer.normalize(originUrl)
        // A fresh entity, not the stored one, so UrlCallback can compare the edited title with the
        // title that was shown.
        val originEntity = BookmarkEntity(originUrl, title.element)
        val dialog = InputDialog(
            context,
            R.string.edit_bookmark,
            originEntity,
            UrlCallback(originUrl, originEntity, scope, entity, context, fragment)
        )
        dialog.show()
    }
}
