/*
 * Fetches page metadata for the URL with a 5000 timeout, stores its icon keyed by the URL's
 * domain, copies the title onto any saved tab for that URL, then refreshes linkViewModel.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.IconUtils
import galbetor.UrlUtils
import galbetor.WebViewDefaults
import galbetor.isActivityAlive
import com.renrafen.velrevel.browser.data.IconEntity

private suspend fun HomeFragment.checkReqShortcutIcon(url: String) {
    val meta = IconUtils.getUrlMeta(url, 5000)
    // The fetch suspends, so the activity may be gone by now; stop before requireContext and the
    // writes below.
    if (!activity.isActivityAlive()) {
        return
    }
    if (meta.icon.isNullOrEmpty()) {
        return
    }
    val domain = UrlUtils.getDomain(url)
    val context = requireContext()

    WebViewDefaults.getDownloadSettings(context).update(IconEntity(domain, meta.icon))
    val tab = WebViewDefaults.getTabSettings(context).getByKey(url)
    tab?.let {
        it.title = meta.title
        WebViewDefaults.getTabSettings(context).update(it)
    }
    linkViewModel.update(context)
}
