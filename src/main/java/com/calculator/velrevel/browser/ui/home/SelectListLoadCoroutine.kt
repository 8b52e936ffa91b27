/*
 * Hops to Dispatchers.Main and passes the links to updateSelectAdapterCoroutine, so the adapter is
 * updated on the main thread.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DataWithIcon
import galbetor.LinkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun selectListLoadCoroutine(fragment: HomeFragment, list: List<DataWithIcon<LinkEntity>>) {
    withContext(Dispatchers.Main) {
        updateSelectAdapterCoroutine(fragment, list)
    }
}
