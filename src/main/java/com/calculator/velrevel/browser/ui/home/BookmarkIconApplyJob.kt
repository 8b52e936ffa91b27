package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.browser.data.BookmarkEntity

internal class BookmarkIconApplyJob(
    private val fragment: HomeFragment,
    private val entity: BookmarkEntity?
) {

    fun run() {
        // Passes true when a bookmark exists for the URL.
        fragment.updateBookmarkIcon(entity != null)
    }
}
