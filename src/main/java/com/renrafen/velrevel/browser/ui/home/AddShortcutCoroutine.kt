/*
 * Saves a link, and sometimes a shortcut icon, after comparing the origin URL and title with the
 * target URL and bookmark title. Links are looked up and inserted through the video provider, and
 * icon records through the native provider. Each successful insert reloads the fragment's links
 * and then runs a UI block on the main dispatcher.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AmberProviders
import galbetor.IconUtils
import galbetor.Link
import galbetor.Shortcut
import galbetor.UrlUtils
import com.renrafen.velrevel.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddShortcutCoroutine(
    private val fragment: HomeFragment,
    private val originUrl: String,
    private val url: String,
    private val title: String?,
    private val bookmark: Link,
    private val shortcutSource: String
) {
    suspend fun invoke() {
        // A detached fragment has no context, so the call ends without writing anything.
        val ctx = fragment.context ?: return
        val origin = AmberProviders.instance.getVideoProvider(ctx).findByUrl(originUrl)
        when {
            // Same URL and unchanged title: the link and icon are added only when no link exists
            // yet for that URL.
            originUrl == url && title == bookmark.title -> {
                val shortcut = origin
                if (shortcut != null) fragment.invokeSetTitleRes(R.string.already_exists)
                else {
                    val meta = IconUtils.instance.getUrlMeta(url)
                    // The shortcut's name comes from shortcutSource, not from url.
                    val finalName = UrlUtils.getTitleFromUrl(shortcutSource)
                    val finalLink = Link(url, title)
                    AmberProviders.instance.getNativeProvider(ctx).insert(Shortcut(finalName, meta.iconData))
                    AmberProviders.instance.getVideoProvider(ctx).insert(finalLink)
                    fragment.linkViewModel.loadLinks(ctx)
                    withContext(Dispatchers.Main) { AddShortcutUpdateBlock(fragment) }
                }
            }
            // Same URL with an edited title: the link is inserted with no existence check and no
            // icon lookup, and a null title falls back to a default one.
            originUrl == url && title != bookmark.title -> {
                val finalLink = Link(url, title ?: UrlUtils.getDefaultTitle(url))
                AmberProviders.instance.getVideoProvider(ctx).insert(finalLink)
                fragment.linkViewModel.loadLinks(ctx)
                withContext(Dispatchers.Main) { AddShortcutToastBlock(fragment) }
            }
            originUrl != url -> {
                // A different URL is checked for an existing link under the new URL, not under the
                // origin.
                val check = AmberProviders.instance.getVideoProvider(ctx).findByUrl(url)
                when {
                    check != null -> fragment.invokeSetTitleRes(R.string.already_exists)
                    else -> {
                        val meta = IconUtils.instance.getUrlMeta(url)
                        val finalName = UrlUtils.getTitleFromUrl(shortcutSource)
                        val finalLink = Link(url, title ?: UrlUtils.getDefaultTitle(url))
                        AmberProviders.instance.getNativeProvider(ctx).insert(Shortcut(finalName, meta.iconData))
                        AmberProviders.instance.getVideoProvider(ctx).insert(finalLink)
                        fragment.linkViewModel.loadLinks(ctx)
                        withContext(Dispatchers.Main) { AddShortcutRefreshBlock(fragment) }
                    }
                }
            }
        }
    }
}
