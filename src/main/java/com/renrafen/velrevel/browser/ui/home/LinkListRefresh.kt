/*
 * Wraps each link in FlaggedData and passes them to the adapter's update.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.FlaggedData
import galbetor.LinkItem2

// 更新书签列表
internal suspend fun linkListRefresh(fragment: HomeFragment, list: List<LinkItem2>?) {
    val linkAdapter = fragment.linkAdapter
    // A null list throws only when an adapter exists.
    linkAdapter?.update(list!!.map { FlaggedData(it) })
}
