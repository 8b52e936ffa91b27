package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.data.BookmarkEntity

fun BookmarkVisibilityUpdate(fragment: HomeFragment, entity: BookmarkEntity?) {
    // The search bar shows only when no bookmark entity is given.
    fragment.setSearchBarVisible(entity == null)
}
