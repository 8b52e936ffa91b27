/*
 * Adds a URL to the home link list. A duplicate key only shows a toast. A URL that fails the
 * fragment's check is saved with the URL as its title. Any other URL gets fetched metadata and a
 * stored icon record for its host before the link is saved and handed to the adapter on the main
 * thread.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AppConfig
import galbetor.AppDispatchers
import galbetor.AppLogger
import galbetor.Coroutines
import galbetor.LinkEntity
import galbetor.LogoFetcher
import galbetor.UrlUtils
import galbetor.IconEntity

internal class AddLinkTask(
    private val url: String,
    private val fragment: HomeFragment
) {
    /**
     * Runs on the caller's dispatcher and switches to main only for UI steps. Each early return
     * ends the task after exactly one notification.
     */
    suspend operator fun invoke() {
        val existing = AppConfig.downloadManager.findByKey(url)
        if (existing != null) {
            Coroutines.withContext(AppDispatchers.main()) {
                ShowAlreadyExistsToast(fragment).invoke()
            }
            return
        }
        if (!fragment.forwardIsValidUrl(url)) {
            val link = LinkEntity(url, url)
            val id = AppConfig.downloadManager.update(link)
            link.lastOpened = id
            Coroutines.withContext(AppDispatchers.main()) {
                NotifyLinkCleared(fragment, link).invoke()
            }
            return
        }

        try {
            val meta = LogoFetcher.instance.fetchLogo(url)
            val domain = UrlUtils.getHost(url)
            val store = AppConfig.bookmarkStore
            val record = IconEntity(domain, meta.icon)
            store.update(record)
            // Fall back to the stored record when the fetched value is missing
            val finalTitle = meta.icon?.takeIf { it.isNotEmpty() }
                ?: AppConfig.bookmarkStore.findByKey(domain)?.title
            val link = LinkEntity(url, meta.title)
            val id = AppConfig.downloadManager.update(link)
            // The id returned by update is set on the link before the adapter receives it.
            link.lastOpened = id
            Coroutines.withContext(AppDispatchers.main()) {
                NotifyLinkAdded(fragment, link, finalTitle).invoke()
            }
            // When no usable value was found, the fragment is asked to load the link data itself,
            // after the item is already in the list.
            if (finalTitle.isNullOrEmpty()) {
                fragment.forwardLinkData(url)
            }
        } catch (e: Exception) {
            // Errors are only logged, so a failure before the notification leaves the link
            // unshown, with no message.
            AppLogger.errorFull("HomeFragment", e.message ?: "")
        }
    }
}
