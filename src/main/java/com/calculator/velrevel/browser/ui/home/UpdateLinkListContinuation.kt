/*
 * Wraps each icon entry in a DataHolder and hands the list to linkAdapter, or skips this when the
 * adapter is null.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DataHolder
import galbetor.IconData
import galbetor.LinkEntity

internal suspend fun HomeFragment.updateLinkListContinuation(data: List<IconData<LinkEntity>>) {
    linkAdapter?.setNewItems(
        data.map { DataHolder(it) }
    )
}
