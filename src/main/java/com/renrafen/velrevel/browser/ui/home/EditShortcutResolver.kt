/*
 * Applies an edited title and URL to an existing shortcut, but refuses the edit when storage
 * already holds an entry for the new URL. It stores the change under the old URL, may load link
 * data when no icon is configured, then refreshes the links.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.LinkEntity
import galbetor.UrlNormalizer
import galbetor.WebConfig
import android.content.Context
import kotlinx.coroutines.withContext
import galbetor.DispatcherHolder

internal suspend fun editShortcutResolver(
    link: LinkEntity?,
    context: Context,
    url: String,
    title: String,
    fragment: HomeFragment
) {
    val oldUrl = link?.url
    val findByDomain = WebConfig.INSTANCE.getStorage(context).findByDomain(url)
    // A matching entry ends the edit with a toast and leaves the link untouched.
    if (findByDomain != null) {
        withContext(DispatcherHolder.ioDispatcher) {
            AlreadyExistsToastAction(fragment)
        }
        return
    }
    link?.title = title
    link?.url = url
    // A link with no old URL is changed in memory only, with no storage update or refresh.
    if (oldUrl != null) {
        WebConfig.INSTANCE.getStorage(context).updateByDomain(oldUrl, link)
        val normalize = UrlNormalizer.normalize(url)
        val siteConfig = WebConfig.INSTANCE.getConfig(context).findByDomain(normalize)
        if (siteConfig == null || siteConfig.icon.isNullOrEmpty()) {
            HomeFragment.initLinkDataFor(fragment, url)
        }
        HomeFragment.getLinkViewModel(fragment).refreshLinks(context)
    }
}
