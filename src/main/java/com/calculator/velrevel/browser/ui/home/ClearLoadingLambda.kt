package com.calculator.velrevel.browser.ui.home

/**
 * Clears the fragment's bookmarked state after an existing bookmark was saved.
 */
internal fun HomeFragment.clearLoadingLambda() {
    // Must run on the main thread; saveBookmark switches to Dispatchers.Main before calling this.
    forwardSetBookmarked(false)
}
