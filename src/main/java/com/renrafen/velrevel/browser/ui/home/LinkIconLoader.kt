/*
 * Deletes each listed link's data from the link store, then on the main thread drops unselected
 * adapter items and rebuilds the fragment's views.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import galbetor.Coroutines
import galbetor.LinkItem2
import kotlinx.coroutines.Dispatchers
import androidx.fragment.app.FragmentActivity
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding

internal suspend fun linkIconLoader(
    list: List<LinkItem2>,
    activity: FragmentActivity,
    fragment: HomeFragment,
    binding: Browser2FragmentHomeBinding
) {
    for (l in list) {
        AppDatabase.getLinkStore(activity).delete(l.data)
    }
    // Adapter and view work runs on Main; the deletions above run on the caller's dispatcher.
    Coroutines.withContext(Dispatchers.Main) {
        val adapter = fragment.linkAdapter
        adapter?.removeUnselected()
        fragment.initViews(binding)
    }
}
