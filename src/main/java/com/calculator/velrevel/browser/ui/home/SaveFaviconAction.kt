/*
 * Stores the favicon URL for a page's domain and reloads the shown links when one of them for that
 * page had no icon. The adapter scan runs on the caller's context, while the lookup, the save or
 * update, and the reload run inside withContext.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DebugLogger
import galbetor.ServiceLocator
import galbetor.UrlUtils
import galbetor.IconData
import galbetor.IconEntity
import galbetor.LinkEntity
import kotlinx.coroutines.o000O0Oo
import kotlinx.coroutines.withContext

internal class SaveFaviconAction(
    private val url: String?,
    private val fragment: HomeFragment,
    private val pageUrl: String,
) {

    suspend fun execute() {
        DebugLogger.logVerbose("HomeFragment", "saveFavicon: $url")
        // Set when a shown link for this page has no icon yet, so the links get reloaded
        var isIconEmpty = false
        fragment.linkAdapter()?.items?.forEach { item ->
            if (((item.data as IconData).data as LinkEntity).url == pageUrl) {
                if ((item.data as IconData).icon.isNullOrEmpty()) {
                    isIconEmpty = true
                }
            }
        }
        withContext(o000O0Oo.OooO0O0()) {
            val domain = UrlUtils.extractDomain(pageUrl)
            val iconEntity = ServiceLocator.tabSource.findByDomain(domain)
            // When the domain has no stored entry, it is saved even if url is null or empty.
            if (iconEntity == null) {
                ServiceLocator.tabSource.saveIcon(IconEntity(domain, url))
            } else if (iconEntity.icon.isNullOrEmpty()) {
                if (!url.isNullOrEmpty()) {
                    ServiceLocator.tabSource.updateIcon(IconEntity(domain, url))
                }
            }
            if (isIconEmpty) {
                fragment.linkViewModel().reloadLinks()
            }
        }
    }
}
