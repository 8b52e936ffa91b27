/*
 * Re-sorts the items already in the grid adapter, using the current sort type and an ascending
 * flag fetched on the Default dispatcher, and resubmits them to both adapters. An empty grid
 * returns before any fetch.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaFragment.mediaUpdateCoroutine() {
    val collectionFiles = gridAdapter.files.toList()
    if (collectionFiles.isEmpty()) {
        return
    }
    val  isAscendingOrder = withContext(Dispatchers.Default) {
        mediaFetchCoroutine()
    }
    cachedTipFlag = isAscendingOrder
    val sortedItems = MediaFragment.sortFiles(sortType, cachedTipFlag!!, collectionFiles)
    gridAdapter.submit(sortedItems)
    listAdapter.submit(sortedItems)
}
