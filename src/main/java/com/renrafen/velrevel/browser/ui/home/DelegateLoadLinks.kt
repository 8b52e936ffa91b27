package com.renrafen.velrevel.browser.ui.home

import galbetor.LinkItem2

/**
 * The list is passed straight to linkListUpdate without any filtering.
 */
internal suspend fun delegateLoadLinks(fragment: HomeFragment, list: List<LinkItem2>) {
    linkListUpdate(fragment, list)
}
