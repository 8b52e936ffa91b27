/*
 * Runs the fragment's bookmark link sync on the main dispatcher, so callers on background
 * dispatchers can invoke it directly.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.browser.data.BookmarkItem
import com.calculator.velrevel.browser.data.SelectableItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun listSyncCoroutine(fragment: HomeFragment, selectables: List<SelectableItem<BookmarkItem>>) {
    withContext(Dispatchers.Main) {
        fragment.forwardSyncBookmarkLinks(selectables)
    }
}
