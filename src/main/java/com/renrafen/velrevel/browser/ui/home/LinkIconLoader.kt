package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import galbetor.Coroutines
import galbetor.LinkItem2
import galbetor.ooOOo0OO
import androidx.fragment.app.FragmentActivity
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding

internal suspend fun linkIconLoader(
    list: List<LinkItem2>,
    activity: FragmentActivity,
    fragment: HomeFragment,
    binding: Browser2FragmentHomeBinding
) {
    // Deletes run one per item in the caller's context; an empty list deletes nothing.
    for (l in list) {
        AppDatabase.containerDao(activity).delete(l.data)
    }
    // The adapter and views are updated only after every delete has finished.
    Coroutines.withContext(ooOOo0OO.OooO0OO()) {
        val adapter = HomeFragment.getLinkAdapter(fragment)
        adapter?.removeUnselected()
        fragment.initViews(binding)
    }
}
