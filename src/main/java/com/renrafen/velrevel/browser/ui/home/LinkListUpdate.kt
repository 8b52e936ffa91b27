package com.renrafen.velrevel.browser.ui.home

import galbetor.FlaggedData
import galbetor.LinkItem2

// Yields null when the fragment has no link adapter
internal suspend fun linkListUpdate(fragment: HomeFragment, list: List<LinkItem2>): Unit? {
    val linkAdapter = fragment.linkAdapter
    // Each link is wrapped in FlaggedData, and the adapter's whole list is replaced.
    return linkAdapter?.update(list.map { FlaggedData(it) })
}
