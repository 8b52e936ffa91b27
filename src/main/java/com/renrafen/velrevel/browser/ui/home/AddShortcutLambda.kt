/*
 * Saves a home-screen shortcut by one of three paths, each ending with a link insert, a link
 * refresh and a completion callback on the main thread. A changed url is checked against stored
 * links, an icon is fetched and the link is inserted. An unchanged url with a different title is
 * inserted again with no icon fetch. Otherwise the link is added only if originUrl is not yet
 * stored.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.IconEntity2
import galbetor.IconUtils
import galbetor.LinkEntity
import galbetor.UrlUtils
import galbetor.WebConfig
import com.renrafen.velrevel.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddShortcutLambda(
    mainFragment: HomeFragment,
    originUrl: String?,
    newUrl: String,
    newTitle: String?,
    exist: LinkEntity,
    faviconDomain: String
) {
    private val fragment = mainFragment
    private val originUrl = originUrl
    private val title  = newTitle
    private val url = newUrl
    private val shortcut = exist
    private val iconKey = faviconDomain

    suspend operator fun invoke() {
        val ctx = fragment.context ?: return
        // originUrl must be non-null or the !! throws; only the last branch reads this lookup.
        val linkEntity = WebConfig.INSTANCE.getStorage(ctx).findByDomain(originUrl!!)
        // modify url
        if (originUrl != url) {
            // The new url must not match a stored link; on a match nothing is written.
            if (WebConfig.INSTANCE.getStorage(ctx).findByDomain(url) != null) {
                fragment.showMessage(R.string.already_exists)
                return
            }

            val info = IconUtils.getIcon(url)
            // The icon is filed under the domain of faviconDomain, not of url.
            val domain = UrlUtils.getDomain(iconKey)
            WebConfig.INSTANCE.getConfig(ctx).insert(IconEntity2(domain, info.icon))

            // add new link
            val linkNew = LinkEntity(
                url,
                title ?: UrlUtils.getTitleFromUrl(url)
            )
            WebConfig.INSTANCE.getStorage(ctx).insert(linkNew)
            fragment.linkViewModel.refreshLinks(ctx)
            withContext(Dispatchers.Main, ShortcutAddedConfirmLambda(fragment))
            return
        }
        // Url is unchanged here; a differing title re-inserts the link under the same url and uses
        // the notify callback.
        if (title != shortcut.title) {
            // add new link
            WebConfig.INSTANCE.getStorage(ctx).insert(
                LinkEntity(
                    url,
                    title ?: UrlUtils.getTitleFromUrl(url)
                )
            )
            fragment.linkViewModel.refreshLinks(ctx)
            withContext(Dispatchers.Main, ShortcutAddedNotifyLambda(fragment))
            return
        }
        // Same url and title: this is a fresh add, refused if originUrl is already stored.
        if (linkEntity != null) {
            fragment.showMessage(R.string.already_exists)
            return
        }
        val info = IconUtils.getIcon(url)
        val domain = UrlUtils.getDomain(iconKey)
        WebConfig.INSTANCE.getConfig(ctx).insert(IconEntity2(domain, info.icon))

        // add new link
        WebConfig.INSTANCE.getStorage(ctx).insert(
            LinkEntity(
                url,
                title
            )
        )
        fragment.linkViewModel.refreshLinks(ctx)
        withContext(Dispatchers.Main, ShortcutAddedToastLambda(fragment))
    }
}
