package com.renrafen.velrevel.browser.ui.home

import galbetor.cc0
import com.renrafen.velrevel.browser.R
import kotlinx.coroutines.withContext

/**
 * Shows the same message as after an in-place update, also passing true to setLoading.
 */
internal suspend fun showBookmarkAdded(fragment: HomeFragment) {
    withContext(cc0.OooO0OO()) {
        fragment.setLoading(true)
        fragment.showMessage(R.string.bookmark_added)
    }
}
