/*
 * Deletes a batch of history entries, then switches to the main dispatcher to refresh the home
 * binding.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserHelper
import galbetor.DataWithIcon
import galbetor.LinkEntity
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun releaseItemsCoroutine(
    items: List<DataWithIcon<LinkEntity>>,
    fragment: HomeFragment,
    binding: BrowserFragmentHomeBinding,
) {
    // Deletes run one by one on the caller's dispatcher; an empty list still reaches the refresh.
    items.forEach {
        BrowserHelper.getHistoryRepository().delete(it.data)
    }
    withContext(Dispatchers.Main) {
        refreshBindingCoroutine(fragment, binding)
    }
}
