/*
 * Persists the chosen bookmark items through the download repository inside the caller's scope,
 * then moves to the main dispatcher to adjust the home fragment's list and selection UI.
 */
package com.renrafen.velrevel.browser.ui.home

import androidx.fragment.app.FragmentActivity
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.shared.core.browser.data.BookmarkData
import lib.shared.core.browser.data.LinkItem
import app.data.repository.LinkRepository
import app.browser.webclient.BrowserDefaults

/**
 * Store each selected item in the repository, then update the list on the main thread.
 */
internal suspend fun CoroutineScope.ClickTabsCoroutine(
        selected: List<BookmarkData<LinkItem>>,
        activity: FragmentActivity,
        fragment: HomeFragment,
        binding: Browser2FragmentHomeBinding
) {
    // The repository is fetched and cast on every item, so a failed cast throws before any UI
    // step; an empty list skips straight to the UI update.
    selected.forEach {
        (BrowserDefaults.getDownloadRepository(activity) as LinkRepository)
                .insert(it.item)
    }

    // The adapter and binding are only touched here, after every insert has returned.
    withContext(Dispatchers.Main) {
        fragment.apply {
            // With no adapter the trim is skipped, but enterSelectMode still runs.
            adapter?.removeUnselected()
            enterSelectMode(binding)
        }
    }
}
