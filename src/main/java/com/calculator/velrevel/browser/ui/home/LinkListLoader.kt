/*
 * Hands the link list to LinkAdapterUpdate on the main thread, so callers on any dispatcher can
 * refresh the adapter.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.IconData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LinkListLoader(
    private val fragment: HomeFragment,
    private val links: List<IconData>
) {
    suspend fun load() {
        withContext(Dispatchers.Main) {
            LinkAdapterUpdate(fragment, links).update()
        }
    }
}
