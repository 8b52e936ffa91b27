package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserHelper
import galbetor.VelrevelLog
import galbetor.LinkEntity
import galbetor.UrlUtils
import galbetor.IconEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveFavicon(title: String, fragment: HomeFragment, url: String) {
    VelrevelLog.d("HomeFragment", "saveFavicon: $title")
    // Links shown for this url without an icon need a reload once the record is stored
    var isNeedsLoad = false
    // The cast assumes every adapter item wraps a LinkEntity; any other item throws
    // ClassCastException.
    fragment.linkAdapter?.getItems()?.let { list ->
        for (w in list) {
            if ((w.data.data as LinkEntity).url == url && w.data.icon.isNullOrEmpty()) {
                isNeedsLoad = true
            }
        }
    }
    withContext(Dispatchers.IO) {
        // Records are keyed by domain, so all pages of one host share a single title.
        val host = UrlUtils.extractDomain(url)
        val record = BrowserHelper.getBookmarkStore().findByKey(host)
        // A title is stored when the host has no record yet or its record has no title.
        if (record == null) {
            BrowserHelper.getBookmarkStore().update(
                IconEntity(host, title)
            )
        } else if (record.title.isNullOrEmpty() && title.isNotEmpty()) {
            BrowserHelper.getBookmarkStore().update(
                IconEntity(host, title)
            )
        }
        if (isNeedsLoad) {
            fragment.linkViewModel.loadLinks()
        }
    }
}
