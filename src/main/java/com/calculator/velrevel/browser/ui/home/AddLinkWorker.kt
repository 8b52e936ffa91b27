/*
 * Saves a new link unless one is already stored, then takes one of three paths: a duplicate link,
 * a link the fragment rejects as a URL, or a URL whose metadata is fetched first. Storage runs on
 * the caller's context, and each outcome is handed to a coroutine on the main thread.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DebugLogger
import galbetor.IconUtils2
import galbetor.ServiceLocator
import galbetor.UrlUtils
import galbetor.IconEntity
import galbetor.LinkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddLinkWorker(
    private val link: String,
    private val fragment: HomeFragment
) {
    suspend operator fun invoke() {
        if (ServiceLocator.downloadSource.find(link) != null) {
            withContext(Dispatchers.Main) { AddLinkToastCoroutine(fragment).invoke() }
            return
        }
        // A rejected link is stored with the link string in both fields, and no metadata is
        // fetched for it.
        val emptyTitle = !fragment.forwardIsValidUrl(link)
        if (emptyTitle) {
            val linkEntity = LinkEntity(link, link)
            linkEntity.id = ServiceLocator.downloadSource.insert(linkEntity)
            withContext(Dispatchers.Main) {
                AddLinkNullTitleCoroutine(fragment, linkEntity).invoke()
            }
            return
        }
        try {
            val meta = IconUtils2.getUrlMeta(link)
            val host = UrlUtils.getHost(link)
            // The host's icon row is written before the fallback lookup reads that same host.
            ServiceLocator.tabSource.insert(IconEntity(host, meta.icon))
            // 未取到图标时回退到已保存的站点图标
            val icon = meta.icon?.takeIf { it.isNotEmpty() }
                ?: ServiceLocator.tabSource.find(host)?.icon
            val linkEntity = LinkEntity(link, meta.title)
            linkEntity.id = ServiceLocator.downloadSource.insert(linkEntity)
            withContext(Dispatchers.Main) { AddLinkAdapterCoroutine(fragment, linkEntity, icon).invoke() }
            if (icon.isNullOrEmpty()) {
                fragment.forwardLoadLinkData(link)
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so the main-thread handoff below it is skipped.
            DebugLogger.log("HomeFragment", e.message ?: "")
        }
    }
}
