/*
 * Appends loaded link icons, each wrapped in a DataHolder, to the fragment's link adapter.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DataHolder
import galbetor.IconData
import galbetor.LinkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun linkListLoadCoroutine(fragment: HomeFragment, links: List<IconData<LinkEntity>>) {
    withContext(Dispatchers.Main) {
        // Nothing is added when the adapter is null.
        fragment.forwardLinkAdapter()?.addItems(links.map { DataHolder(it) })
    }
}
