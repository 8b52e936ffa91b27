/*
 * Switches to the main dispatcher to set the fragment's loading flag to true and show the
 * bookmark-added toast.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.showToast
import com.renrafen.velrevel.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showBookmarkAdded(fragment: HomeFragment) {
    withContext(Dispatchers.Main) {
        fragment.setLoading(true)
        showToast(R.string.bookmark_added)
    }
}
