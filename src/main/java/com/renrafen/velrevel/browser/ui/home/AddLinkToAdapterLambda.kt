package com.renrafen.velrevel.browser.ui.home

import galbetor.LinkEntity2
import galbetor.LinkItem2
import kotlin.jvm.internal.Ref

/**
 * addLinkCoroutine passes its icon ref as title, so LinkItem2 receives the icon.
 */
internal fun addLinkToAdapterLambda(
    fragment: HomeFragment,
    link: LinkEntity2,
    title: Ref.ObjectRef<String?>
) {
    val adapter = fragment.linkAdapter
    if (adapter != null) {
        adapter.appendItem(LinkItem2(link, title.element))
    }
}
