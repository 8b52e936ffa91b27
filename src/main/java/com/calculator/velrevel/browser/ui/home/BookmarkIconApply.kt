/*
 * Turns a bookmark lookup result into the flag that HomeFragment.updateBookmarkIcon takes;
 * BookmarkLookup calls it on the main thread.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.browser.data.BookmarkEntity

/**
 * Class for applying bookmark icon state based on database result
 * @param fragment - Reference to the HomeFragment
 * @param entity - Bookmark entity from database (null if not bookmarked)
 */
class BookmarkIconApply(
    private val fragment: HomeFragment,
    private val entity: BookmarkEntity?
) {

    /**
     * Apply bookmark icon based on whether bookmark exists;
     * the fragment is told whether the URL has a bookmark
     */
    fun execute() {
        // A found entity gives true; a null lookup gives false.
        fragment.updateBookmarkIcon(entity != null)
    }
}
