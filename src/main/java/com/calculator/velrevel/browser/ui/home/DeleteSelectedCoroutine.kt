/*
 * Deletes each selected bookmark's data from the link data source on the caller's dispatcher, then
 * on Main refreshes the fragment's list and leaves selection mode.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DatabaseHolder
import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.browser.data.BookmarkItem
import com.calculator.velrevel.browser.data.SelectableItem
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun deleteSelectedCoroutine(
    selectedItems: List<SelectableItem<BookmarkItem>>,
    activity: FragmentActivity,
    fragment: HomeFragment,
    binding: BrowserFragmentHomeBinding,
) {
    selectedItems.forEach { item ->
        DatabaseHolder.getLinkDataSource(activity).delete(item.data)
    }
    // An empty list deletes nothing but still ends selection mode.
    withContext(Dispatchers.Main) {
        fragment.linkAdapter?.refreshItems()
        fragment.exitSelectionMode(binding)
    }
}
