package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.browser.data.BookmarkItem
import com.calculator.velrevel.browser.data.SelectableItem
import kotlin.jvm.internal.Ref

internal fun addLinkAdapterCoroutine(
    fragment: HomeFragment,
    item: BookmarkItem,
    link: Ref.ObjectRef<String>
) {
    // Skipped if linkAdapter is null. link.element is read now, so later changes to the ref are
    // not seen.
    fragment.linkAdapter?.addItem(SelectableItem(item, link.element))
}
