/*
 * Replaces the link adapter's items with a new list in which each item is wrapped in
 * SelectWrapper; a null adapter leaves everything unchanged.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.SelectWrapper
import com.calculator.velrevel.browser.data.BookmarkItem
import com.calculator.velrevel.browser.data.SelectableItem

internal suspend fun HomeFragment.updateAdapterCoroutine(
    newItems: List<SelectableItem<BookmarkItem>>
) {
    linkAdapter?.run {
        setItems(ArrayList(newItems.map { SelectWrapper(it) }))
    }
}
