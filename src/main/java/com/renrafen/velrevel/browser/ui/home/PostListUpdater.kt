/*
 * Wraps each post in FlaggedData and replaces the link adapter's items with them, skipping
 * silently while linkAdapter is null.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.FlaggedData
import com.renrafen.velrevel.browser.data.DataWithIcon
import com.renrafen.velrevel.browser.data.LinkEntity

internal fun HomeFragment.updatePostList(
    posts: List<DataWithIcon<LinkEntity>>
) {
    // Copied to a local so the null check holds.
    val adapter = linkAdapter
    if (adapter != null) {
        val items: MutableList<FlaggedData> = mutableListOf()
        posts.forEach { item ->
            // both flags keep their default values
            items.add(FlaggedData(item))
        }
        adapter.update(items)
    }
}
