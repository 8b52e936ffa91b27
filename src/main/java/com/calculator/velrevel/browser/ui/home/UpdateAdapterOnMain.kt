/*
 * Wraps each icon as a SelectableDataItem and gives the resulting list to the link adapter on the
 * main thread.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.IconData
import galbetor.SelectableDataItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateAdapterOnMain(fragment: HomeFragment, list: List<IconData>?) {
    withContext(Dispatchers.Main) {
        fragment.linkAdapter?.updateData(list!!.map { SelectableDataItem(it) }, true)
    }
}
