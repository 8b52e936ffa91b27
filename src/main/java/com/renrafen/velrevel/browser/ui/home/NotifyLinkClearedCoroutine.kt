/*
 * Appends a link without an icon to the fragment's list; skipped when linkAdapter is null.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.LinkEntity2
import galbetor.LinkItem2

internal class NotifyLinkClearedCoroutine(
    private val fragment: HomeFragment,
    private val entity: LinkEntity2,
) {
    fun run() {
        fragment.linkAdapter?.appendItem(LinkItem2(entity, null))
    }
}
