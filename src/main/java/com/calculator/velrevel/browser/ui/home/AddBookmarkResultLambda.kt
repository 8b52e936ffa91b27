/*
 * Shows the outcome of a bookmark add or removal once the database step has finished, running on
 * the Main dispatcher.
 */
package com.calculator.velrevel.browser.ui.home

import android.content.Context
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.CoroutineScope

internal class AddBookmarkResultLambda(
    private val fragment: HomeFragment,
    private val isAdding: Boolean,
    private val originUrl: String,
    private val context: Context,
    private val entity: BookmarkEntity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is inverted, so an add calls setVisibleOf(false) and a removal calls
        // setVisibleOf(true).
        fragment.setVisibleOf(!isAdding)
        if (isAdding) {
            fragment.confirmActionOf(
                R.string.app_tap_setting,
                R.string.common_back,
                BookmarkDialogLambda(originUrl, fragment, context, scope, entity)
            )
        } else {
            fragment.showToastOf(R.string.bookmarks_removed)
        }
    }
}
