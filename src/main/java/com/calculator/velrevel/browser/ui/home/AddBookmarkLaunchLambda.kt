/*
 * Starts the add-bookmark coroutine chain by moving to the IO dispatcher and running
 * AddBookmarkInsertLambda there with the same arguments. That step then switches to Main for
 * AddBookmarkResultLambda.
 */
package com.calculator.velrevel.browser.ui.home

import android.content.Context
import com.calculator.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddBookmarkLaunchLambda(
    private val isAdding: Boolean,
    private val entity: BookmarkEntity,
    private val originUrl: String,
    private val fragment: HomeFragment,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(
            Dispatchers.IO,
            AddBookmarkInsertLambda(isAdding, entity, originUrl, fragment, context)
        )
    }
}
