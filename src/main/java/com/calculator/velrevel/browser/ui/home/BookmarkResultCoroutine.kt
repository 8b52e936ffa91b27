/*
 * Reports the outcome of a bookmark save: an edit shows a centered toast, while a new bookmark
 * asks for confirmation before opening the edit dialog.
 */
package com.calculator.velrevel.browser.ui.home

import android.content.Context
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.data.BookmarkEntity

internal fun bookmarkResultCoroutine(
    fragment: HomeFragment,
    isNew: Boolean,
    originUrl: String,
    context: Context,
    entity: BookmarkEntity
) {
    // The fragment's bookmarkChange flag is true after an edit and false after a new insert.
    fragment.bookmarkChange = !isNew
    if (!isNew) {
        fragment.showCenterToast(R.string.bookmark_changed)
    } else {
        fragment.runWithDialog(
            positive = R.string.bookmark_add_title,
            message = R.string.bookmark_add_verify,
            onConfirmed = BookmarkConfirmLambda(originUrl, fragment, context, entity)
        )
    }
}
