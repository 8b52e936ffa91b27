/*
 * Handles confirmation of the shortcut title dialog, saving or renaming a link on the default
 * dispatcher. A null URL skips everything, including analytics. When the URL differs from the
 * original, an existing entry is refused, otherwise the site icon and new link are stored. When
 * the URL is unchanged, a changed title rewrites the link, while an unchanged title adds it only
 * if the original is absent. Every save refreshes the link view model before a toast or follow-up
 * dialog is shown.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserAnalytics
import galbetor.BrowserHelper
import galbetor.DispatcherHolder
import galbetor.IconEntity
import galbetor.IconUtils
import galbetor.LinkEntity
import galbetor.UrlNormalizer
import com.calculator.velrevel.R.string
import kotlinx.coroutines.withContext

class TitleDialogLambda(private val fragment: HomeFragment, private val
    originUrl: String, private val link: LinkEntity) {
    fun onTitleConfirmed(title: String?, url: String?) = url?.let {
        // Logged before any check, so the event is recorded even when the add is later refused.
        BrowserAnalytics.INSTANCE.logShortcutAdd(false)
        fragment.launchWithDefaults {
            withContext(DispatcherHolder.getDefaultDispatcher()) {
                // Read once up front, but only the unchanged-URL, unchanged-title branch uses it.
                val originLink = BrowserHelper.getHistoryRepository().getByKey(originUrl)
                if (originUrl != url) {
                    val tarLink = BrowserHelper.getHistoryRepository().getByKey(url)
                    if (tarLink != null) {
                        fragment.showToastOf(string.home_dialog_exist)
                    } else {
                        val urlMeta = IconUtils.instance.getUrlMeta(url)
                        // A null title falls back to one derived from the URL.
                        val newLink = LinkEntity(url, title ?: UrlNormalizer.defaultTitle(url))
                        // The icon is stored under the URL's domain, not the full URL.
                        BrowserHelper.getFeatureFlags().insert(
                            IconEntity(
                                UrlNormalizer.extractDomain(
                                    url
                                ), urlMeta.icon
                            )
                        )
                        BrowserHelper.getHistoryRepository().insert(newLink)
                        fragment.linkViewModelOf().update()
                        // Shown only after the insert and refresh have finished.
                        withContext(DispatcherHolder.getIoDispatcher()) {
                            fragment.showToastOf(string.home_add_sucess)
                        }
                    }
                } else {
                    // A null title never equals a non-null original title, so it takes this branch
                    // and gets the default title.
                    if (title != link.title) {
                        val newLink = LinkEntity(url, title ?: UrlNormalizer.defaultTitle(url))
                        // Inserts under the same URL with the new title, without updating the
                        // icon.
                        BrowserHelper.getHistoryRepository().insert(newLink)
                        fragment.linkViewModelOf().update()
                        withContext(DispatcherHolder.getIoDispatcher()) {
                            fragment.showDialogTextRetryCoroutine()
                        }
                    } else {
                        if (originLink != null) {
                            fragment.showToastOf(string.home_dialog_exist)
                        } else {
                            val urlMeta = IconUtils.instance.getUrlMeta(url)
                            // Here the title equals the original title, so it is passed through
                            // without the default fallback.
                            val newLink = LinkEntity(url, title)
                            BrowserHelper.getFeatureFlags().insert(
                                IconEntity(
                                    UrlNormalizer.extractDomain(
                                        url
                                    ), urlMeta.icon
                                )
                            )
                            BrowserHelper.getHistoryRepository().insert(newLink)
                            fragment.linkViewModelOf().update()
                            withContext(DispatcherHolder.getIoDispatcher()) {
                                fragment.showDialogTextCoroutine()
                            }
                        }
                    }
                }
            }
        }
    }
}
