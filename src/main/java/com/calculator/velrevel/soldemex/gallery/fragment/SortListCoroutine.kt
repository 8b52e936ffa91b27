/*
 * Refills both adapters with the current selection, ordered by the sort option and a direction
 * flag read on the IO dispatcher.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaFragment.sortList() {
    val selectedItems = gridAdapter.getSelectionCache().toList()
    // With nothing selected, returns before the cache or either adapter is touched.
    if (selectedItems.isEmpty()) {
        return
    }
    val ascending = withContext(Dispatchers.IO) {
        mediaViewModel.isAscending(useAlternateMenu, albumId, layoutId)
    }
    setCachedBoolean(ascending)

    // Takes the flag back from the cache, so the !! throws if the cache returns null.
    val cachedBoolean = getCachedBoolean()!!
    val items = MediaFragment.filterItems(sortOption, cachedBoolean, selectedItems)
    gridAdapter.addAll(items)
    listAdapter.addAll(items)
}
