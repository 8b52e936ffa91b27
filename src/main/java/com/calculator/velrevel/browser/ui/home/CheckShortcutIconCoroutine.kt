/*
 * Fetches a link's metadata and, only if it returns a non-empty icon, stores that icon for the
 * link's host, copies the fetched title onto any saved link, and refreshes the links list.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.IconUtils2
import galbetor.ServiceLocator
import galbetor.UrlUtils
import galbetor.isActivityAlive
import galbetor.IconEntity

class CheckShortcutIconCoroutine(
    private val link: String,
    private val fragment: HomeFragment
) {
    suspend operator fun invoke() {
        val meta = IconUtils2.getUrlMeta(link, 5000)
        // The fetch can take a while, so the activity is checked before any data is touched.
        if (!isActivityAlive(fragment.activity)) return
        // With no icon, nothing is updated or refreshed.
        val icon = meta.icon?.takeIf { it.isNotEmpty() } ?: return
        val host = UrlUtils.getHost(link)
        ServiceLocator.tabSource.update(IconEntity(host, icon))
        val linkEntity = ServiceLocator.downloadSource.find(link)
        if (linkEntity != null) {
            linkEntity.title = meta.title
            ServiceLocator.downloadSource.update(linkEntity)
        }
        fragment.forwardLinkViewModel().refreshLinks()
    }
}
