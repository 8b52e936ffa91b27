package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.data.BookmarkEntity

internal suspend fun HomeFragment.updateBookmarkIconInnerCoroutine(it: BookmarkEntity?) {
    // Download is shown only when no bookmark is stored for the url.
    setDownloadVisibleOf(it == null)
}
