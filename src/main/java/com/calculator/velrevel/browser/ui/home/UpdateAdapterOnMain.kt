package com.calculator.velrevel.browser.ui.home

import galbetor.IconData
import galbetor.SelectionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateAdapterOnMain(fragment: HomeFragment, list: List<IconData>?) {
    withContext(Dispatchers.Main) {
        // A null list throws here, and the adapter is only touched on Main.
        fragment.linkAdapter?.setItems(list!!.map { SelectionItem(it) })
    }
}
