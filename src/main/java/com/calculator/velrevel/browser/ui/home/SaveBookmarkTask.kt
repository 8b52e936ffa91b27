/*
 * Moves the bookmark save or removal onto the IO dispatcher, so callers may start it from the main
 * thread. SaveBookmarkWithId switches back to main for its UI step.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AppDispatchers
import galbetor.Coroutines
import android.content.Context
import com.calculator.velrevel.browser.data.BookmarkEntity

internal class SaveBookmarkTask(
    private val reportAdd: Boolean,
    private val entity: BookmarkEntity,
    private val url: String,
    private val fragment: HomeFragment,
    private val context: Context
) {
    suspend operator fun invoke() {
        Coroutines.withContext(AppDispatchers.io()) {
            SaveBookmarkWithId(reportAdd, entity, url, fragment, context).invoke()
        }
    }
}
