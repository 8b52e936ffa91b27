/*
 * Switches to the Main dispatcher to submit a link list to the fragment's adapter, because adapter
 * updates touch the UI.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.Item
import galbetor.LinkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LinkAdapterRefreshLauncher(
    private val fragment: HomeFragment,
    private val list: List<Item<LinkEntity>>) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            LinkAdapterRefreshJob(fragment, list).run()
        }
    }

}
