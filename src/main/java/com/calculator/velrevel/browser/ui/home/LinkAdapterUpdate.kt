package com.calculator.velrevel.browser.ui.home

import galbetor.IconData
import galbetor.SelectableDataItem

class LinkAdapterUpdate(
    private val fragment: HomeFragment,
    private val links: List<IconData>
) {
    fun update() {
        // Does nothing when the fragment has no adapter yet. Each link is wrapped in its own
        // SelectableDataItem, so the adapter gets a list of the same size and order.
        fragment.linkAdapter?.run {
            updateData(
                links.map { SelectableDataItem(it) }, true
            )
        }
    }
}
