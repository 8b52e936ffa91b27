/*
 * Refreshes a stored link from its page metadata, fetched with a 5000 limit. It stops unless the
 * activity is still active and an icon came back. Otherwise it updates the host's icon entry and
 * the link's title, then reloads the view model's links.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.ActivityIntentUtils
import galbetor.BrowserHelper
import galbetor.IconEntity
import galbetor.IconUtils
import galbetor.UrlUtils

internal suspend fun HomeFragment.CheckReqShortcutIconCoroutine(url: String, fragment: HomeFragment) {
    val urlMeta = IconUtils.getUrlMeta(url, 5000)
    if (!ActivityIntentUtils.isActive(fragment.activity)) return
    if (urlMeta.icon.isNullOrEmpty()) return

    val host = UrlUtils.extractDomain(url)
    val iconEntity = IconEntity(host, urlMeta.icon)
    BrowserHelper.getFeatureFlags().update(iconEntity)
    val linkEntity = BrowserHelper.getHistoryRepository().getByKey(url)
    // A url missing from history still has its host icon updated; only the title step is skipped.
    linkEntity?.let {
        it.title = urlMeta.title
        BrowserHelper.getHistoryRepository().update(it)
    }
    fragment.linkViewModel.loadLinks()
}
