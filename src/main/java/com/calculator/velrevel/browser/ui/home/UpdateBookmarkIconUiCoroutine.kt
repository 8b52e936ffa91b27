package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.browser.data.BookmarkEntity

internal fun HomeFragment.updateBookmarkIconUiCoroutine(bookmark: BookmarkEntity?) {
    // Passes true when the URL has a stored bookmark.
    updateBookmarkIcon(bookmark != null)
}
