package com.renrafen.velrevel.browser.ui.home

import galbetor.DataHolder
import galbetor.LinkEntity2
import kotlin.jvm.internal.Ref

/**
 * addLinkCoroutine passes its icon ref as title, so DataHolder receives the icon.
 */
internal fun addLinkToAdapterLambda(
    fragment: HomeFragment,
    link: LinkEntity2,
    title: Ref.ObjectRef<String?>
) {
    val adapter = fragment.linkAdapter
    if (adapter != null) {
        adapter.addLinkItem(DataHolder(link, title.element))
    }
}
