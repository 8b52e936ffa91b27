/*
 * Adds a URL to the stored link history. A URL already in history only runs
 * AddLinkErrorToastLambda. A URL that isValidUrlOf rejects is stored with itself as title. Any
 * other URL gets its page metadata fetched, the icon cached under its host, and the link inserted
 * before AddLinkAdapterUpdateLambda runs.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AppLogger
import galbetor.BrowserHelper
import galbetor.DispatcherHolder
import galbetor.IconEntity
import galbetor.IconUtils
import galbetor.LinkEntity
import galbetor.UrlNormalizer
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun HomeFragment.AddLinkFetchCoroutine(url: String, fragment: HomeFragment) {
    // The lookup uses the exact url string as key, so only an identical string counts as a
    // duplicate and skips the insert.
    val existingLinkEntity = BrowserHelper.getHistoryRepository().getByKey(url)
    if (existingLinkEntity != null) {
        withContext(DispatcherHolder.getIoDispatcher()) {
            AddLinkErrorToastLambda(fragment).invoke(this)
        }
        return
    }

    if (!isValidUrlOf(fragment, url)) {
        val linkEntity = LinkEntity(
            link = url,
            title = url,
        )
        // The id returned by insert is written back so the adapter lambda gets the stored row's
        // id.
        linkEntity.id = BrowserHelper.getHistoryRepository().insert(linkEntity)
        withContext(DispatcherHolder.getIoDispatcher()) {
            AddLinkNullTitleAdapterLambda(fragment, linkEntity).invoke(this)
        }
        return
    } else {
        try {
            val urlMeta = IconUtils.getUrlMeta(url)
            val linkEntity = LinkEntity(
                link = url,
                title = urlMeta.title,
            )
            val host = UrlNormalizer.getHost(url)
            // The fetched icon is stored under the host before the fallback check, even when it is
            // null or empty.
            BrowserHelper.getFeatureFlags().insert(IconEntity(host, urlMeta.icon))
            // The holder lets the adapter lambda and the later check share whichever icon was
            // chosen.
            val icon = Ref.ObjectRef<String?>()
            icon.element = urlMeta.icon
            // Fall back to the icon stored for this host when the page gives none
            if (urlMeta.icon.isNullOrEmpty()) {
                val iconEntity = BrowserHelper.getFeatureFlags().getByKey(host)
                icon.element = iconEntity?.icon
            }
            linkEntity.id = BrowserHelper.getHistoryRepository().insert(linkEntity)
            withContext(DispatcherHolder.getIoDispatcher()) {
                AddLinkAdapterUpdateLambda(fragment, linkEntity, icon).invoke(this)
            }
            // With neither a page icon nor a stored host icon, ensureLinkDataOf gets another try
            // for this url.
            if (icon.element.isNullOrEmpty()) {
                ensureLinkDataOf(fragment, url)
            }
        } catch (e: Exception) {
            // Any failure in the fetch, inserts or lambda is only logged, so the link may not be
            // stored.
            AppLogger.log("HomeFragment", e.message ?: "")
        }
    }
}
