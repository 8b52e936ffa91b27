/*
 * Writes each selected item's data back to the link store, then refreshes the home UI on the main
 * thread.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import galbetor.LinkItem2
import androidx.fragment.app.FragmentActivity
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun selectedItemsSaveCoroutine(
    selectedItems: List<LinkItem2>,
    activity: FragmentActivity,
    fragment: HomeFragment,
    binding: Browser2FragmentHomeBinding
) {
    // Updates run one by one on the caller's dispatcher; an empty list skips them, but the UI
    // still refreshes.
    selectedItems.forEach {
        AppDatabase.getLinkStore(activity).update(it.data)
    }

    withContext(Dispatchers.Main) {
        // When linkAdapter is null this call is skipped, yet initViews still runs.
        fragment.linkAdapter?.removeUnselected()
         fragment.initViews(binding)
    }
}
