package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.browser.data.BookmarkEntity

class ApplyBookmarkState(
    private val fragment:HomeFragment,
    private val entity: BookmarkEntity?
){
    /**
     * A null entity turns loading on; any entity turns it off.
     */
    operator fun invoke() {
        if (entity == null) {
            fragment.forwardSetLoading(true)
        } else {
            fragment.forwardSetLoading(false)
        }
    }
}
