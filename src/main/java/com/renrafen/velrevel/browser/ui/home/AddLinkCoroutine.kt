/*
 * Adds a link to the home list, or shows a toast instead when storage already has an entry for it.
 * A non-URL string is stored with itself as both values and listed without an icon. A URL gets its
 * fetched title and icon stored, and the icon is also kept for its domain. Storage and network
 * work runs on the caller's dispatcher, while adapter and toast updates switch to Main.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AppLogger2
import galbetor.IconEntity2
import galbetor.LinkEntity2
import galbetor.LinkRepository2
import galbetor.UrlUtils
import galbetor.WebConfig
import android.content.Context
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addLinkCoroutine(context: Context, link: String, fragment: HomeFragment) {
    val existing = WebConfig.INSTANCE.getStorage(context).findByDomain(link)
    if (existing != null) {
        withContext(Dispatchers.Main) {
            showExistsMessageLambda(fragment)
        }
        return
    }
    if (!UrlUtils.isUrl(link)) {
        val untitled = LinkEntity2(link, link)
        untitled.id = WebConfig.INSTANCE.getStorage(context).insert(untitled)
        withContext(Dispatchers.Main) {
            addUntitledLinkToAdapterLambda(fragment, untitled)
        }
        return
    }
    try {
        val meta = LinkRepository2.fetchUrlMeta(link)
        val domain = UrlUtils.extractDomain(link)
        WebConfig.INSTANCE.getConfig(context).insert(IconEntity2(domain, meta.icon))
        // A mutable ref lets the domain fallback below replace the icon before the Main block
        // reads it.
        val icon = Ref.ObjectRef<String?>()
        icon.element = meta.icon
        // Fall back to the icon stored for this domain
        if (icon.element.isNullOrEmpty()) {
            icon.element = WebConfig.INSTANCE.getConfig(context).findByDomain(domain)?.icon
        }
        val titleEntity = LinkEntity2(link, meta.title)
        titleEntity.id = WebConfig.INSTANCE.getStorage(context).insert(titleEntity)
        withContext(Dispatchers.Main) {
            addLinkToAdapterLambda(fragment, titleEntity, icon)
        }
        if (icon.element.isNullOrEmpty()) {
            fragment.initLinkDataFor(link)
        }
    } catch (e: Exception) {
        AppLogger2.logException("HomeFragment", e.message ?: "")
    }
}
