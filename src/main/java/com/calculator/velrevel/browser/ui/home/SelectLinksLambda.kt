/*
 * Wraps each link in FlaggedData and replaces the home link adapter's items; does nothing when no
 * adapter exists.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DataWithIcon
import galbetor.FlaggedData
import galbetor.LinkEntity

class SelectLinksLambda(private val fragment: HomeFragment, private val items:
    List<DataWithIcon<LinkEntity>>) {
    fun invoke() = fragment.linkAdapterOf()?.replaceItems(items.map {
        FlaggedData(it)
    })
}
