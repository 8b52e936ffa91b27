package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.browser.data.BookmarkItem
import com.calculator.velrevel.browser.data.SelectableItem

internal fun addLinkNullCoroutine(fragment: HomeFragment, item: BookmarkItem) {
    // Adds the item with no link; skipped if linkAdapter is null.
    fragment.linkAdapter?.addItem(SelectableItem(item, null))
}
