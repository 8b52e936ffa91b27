package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.browser.data.BookmarkEntity

class ApplyBookmarkState(
    private val fragment:HomeFragment,
    private val entity: BookmarkEntity?
){
    /**
     * Any entity selects the bookmark icon; a null entity clears it.
     */
    operator fun invoke() {
        if (entity != null) {
            fragment.forwardSetBookmarked(true)
        } else {
            fragment.forwardSetBookmarked(false)
        }
    }
}
