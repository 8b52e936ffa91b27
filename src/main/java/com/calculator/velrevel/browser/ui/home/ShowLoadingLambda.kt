package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R

/**
 * Sets the fragment's bookmarked state to `true` and shows a message
 * after a bookmark was added or moved to a new URL.
 */
internal fun HomeFragment.showLoadingLambda() {
    // Runs on the main thread, after addOrUpdateBookmark has written to the database.
    forwardSetBookmarked(true)
    showMessageLambda(R.string.bookmark_saved)
}
