/*
 * Reports the result of a bookmark toggle. After an add, a confirm with an Edit action opens
 * EditBookmarkAction's dialog; after a removal, a deleted message is shown.
 */
package com.renrafen.velrevel.browser.ui.home

import android.content.Context
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal suspend fun toggleBookmark(
    fragment: HomeFragment,
    added: Boolean,
    title: Ref.ObjectRef<String>,
    originUrl: String,
    context: Context,
    entity: BookmarkEntity,
    scope: CoroutineScope
) {
    // The loading flag is the inverse of added: false after an add, true after a delete.
    fragment.setLoading(!added)
    if (added) {
        fragment.showConfirm(
            R.string.bookmark_added,
            R.string.edit,
            EditBookmarkAction(title, fragment, originUrl, context, scope, entity)
        )
    } else {
        fragment.showMessage(R.string.bookmark_deleted)
    }
}
