package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.data.BookmarkEntity

internal suspend fun HomeFragment.updateBookmarkIconInnerCoroutine(it: BookmarkEntity?) {
    // The bookmark icon is selected when a bookmark is stored for the url.
    updateBookmarkIcon(it != null)
}
