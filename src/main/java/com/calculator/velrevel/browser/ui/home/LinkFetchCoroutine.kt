/*
 * Fetches a site's logo for a url, stores it as the icon for its domain, updates any download task
 * keyed by the url, then reloads the link list.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.LogoFetcher
import galbetor.AppConfig
import galbetor.ContextStateUtil
import galbetor.UrlUtils
import galbetor.IconEntity

internal class LinkFetchCoroutine(
    private val url: String,
    private val fragment: HomeFragment,
) {
    suspend fun run() {
        val result = LogoFetcher.instance.fetchLogo(url, 5000)
        // The fetch may take up to 5000 ms, so the activity is checked afterwards before anything
        // is written.
        if (!ContextStateUtil.isActivityAlive(fragment.activity)) return
        // An empty or missing icon stops here and the list is not reloaded.
        if (result.icon.isNullOrEmpty()) return
        val domain = UrlUtils.domainFromUrl(url)
        AppConfig.bookmarkStore.update(IconEntity(domain, result.icon))
        val downloadManager = AppConfig.downloadManager
        // A task found by the url gets the fetched title and is then removed.
        val existingTask = downloadManager.findByKey(url)
        if (existingTask != null) {
            existingTask.title = result.title
            val dm = AppConfig.downloadManager
            dm.remove(existingTask)
        }
        HomeFragment.linkViewModel(fragment).loadLinks()
    }
}
