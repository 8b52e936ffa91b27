package com.calculator.velrevel.browser.ui.home

import galbetor.Item
import galbetor.LinkEntity
import galbetor.SelectableItem

/**
 * Wraps the links as unselected items and submits them to the fragment's link adapter.
 */
internal class LinkAdapterRefreshJob(
    private val fragment: HomeFragment,
    private val list: List<Item<LinkEntity>>
) {

    fun run() {
        // Nothing is submitted when the fragment has no link adapter.
        HomeFragment.linkAdapterOf(fragment)?.let { adapter ->
            val dt =
                list.map { item ->
                    SelectableItem(item)
                }
            // Each entry in the list becomes one item in the adapter.
            adapter.submitItems(dt)
        }
    }
}
