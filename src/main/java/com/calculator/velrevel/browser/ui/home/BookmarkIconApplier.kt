package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.browser.data.BookmarkEntity

class BookmarkIconApplier(
    private val fragment: HomeFragment,
    private val entity: BookmarkEntity?
) {
    fun apply() {
        // Passes true when a bookmark matches the url, and false when none exists.
        fragment.updateBookmarkIcon(entity != null)
    }
}
