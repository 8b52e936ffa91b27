/*
 * Wraps each link in FlaggedData and passes them to setItems; skipped when linkAdapter is null.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DataWithIcon
import galbetor.FlaggedData
import galbetor.LinkEntity

internal fun updateSelectAdapterCoroutine(fragment: HomeFragment, list: List<DataWithIcon<LinkEntity>>) {
    fragment.linkAdapter?.setItems(list.map { FlaggedData(it) })
}
