package com.calculator.velrevel.browser.ui.viewmodel

import galbetor.BrowserHelper
import galbetor.CollectionUtils
import galbetor.IconData
import galbetor.UrlUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LinkViewModel : ListViewModel<IconData>() {

    /**
     * Runs on the IO dispatcher, so results are handed over through postLinks rather than set
     * directly.
     */
    suspend fun loadLinks() = withContext(Dispatchers.IO) {
        val allRrecord = BrowserHelper.downloadManager.loadAll()
        // A null load still posts an empty list so observers receive an update.
        if (allRrecord == null) {
            postLinks(emptyList())
        } else {
            val list = allRrecord.map {
                // Icons are matched by the link's domain; no match leaves the icon null.
                val iconData = BrowserHelper.bookmarkStore.findByKey(UrlUtils.extractDomain(it.url))
                IconData(it, iconData?.icon)
            }
            postLinks(list)
        }
    }
}
