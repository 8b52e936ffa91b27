/*
 * Adds a link with a null icon title to the home adapter, skipping silently when the adapter is
 * null.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.IconData
import galbetor.LinkEntity

internal class NotifyLinkCleared(
    private val fragment: HomeFragment,
    private val entity: LinkEntity
) {
    suspend operator fun invoke() {
        val adapter = fragment.peekLinkAdapter()
        adapter?.addIconItem(IconData(entity, null))
    }
}
