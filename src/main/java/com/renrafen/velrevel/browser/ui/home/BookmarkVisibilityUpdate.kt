package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.data.BookmarkEntity

fun BookmarkVisibilityUpdate(fragment: HomeFragment, entity: BookmarkEntity?) {
    // The bookmark icon is selected only when a bookmark entity is given.
    fragment.updateBookmarkIcon(entity != null)
}
