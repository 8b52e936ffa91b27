/*
 * Appends the link with a null second value to the fragment's adapter, or does nothing without an
 * adapter.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.LinkEntity2
import galbetor.LinkItem2

internal fun addUntitledLinkToAdapterLambda(fragment: HomeFragment, link: LinkEntity2) {
    val adapter = fragment.linkAdapter
    if (adapter != null) {
        adapter.appendItem(LinkItem2(link, null))
    }
}
