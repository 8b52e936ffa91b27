/*
 * Wraps a saved link and its icon title for the home adapter. Nothing happens when the adapter is
 * null.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.IconData
import galbetor.LinkEntity

internal class NotifyLinkAdded(
    private val fragment: HomeFragment,
    private val entity: LinkEntity,
    private val title: String?
) {
    suspend operator fun invoke() {
        val adapter = fragment.peekLinkAdapter()
        adapter?.addIconItem(IconData(entity, title))
    }
}
