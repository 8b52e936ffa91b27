/*
 * Loads stored link records off the main thread, pairs each with an icon found by its url's
 * domain, and publishes the list through the inherited live data. Edits and removals each reload
 * the whole list afterwards.
 */
package com.calculator.velrevel.browser.ui.viewmodel

import galbetor.AppConfig
import galbetor.BrowserHelper
import galbetor.CollectionUtils
import galbetor.IconData
import galbetor.LinkEntity
import galbetor.UrlUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LinkViewModel : ListViewModel<IconData>() {

    /**
     * A null result from loadAll still posts an empty list, so observers always get a value; the
     * icon stays null when no stored entry matches the domain.
     */
    suspend fun loadLinks() = withContext(Dispatchers.IO) {
        val allRrecord = AppConfig.downloadManager.loadAll()
        if (allRrecord == null) {
            postLinks(emptyList())
        } else {
            val list = allRrecord.map {
                val iconData = AppConfig.bookmarkStore.findByKey(UrlUtils.extractDomain(it.url))
                IconData(it, iconData?.icon)
            }
            postLinks(list)
        }
    }

    /** Stores the edited link (its title and url) and reloads the list. */
    fun updateLink(link: LinkEntity) {
        viewModelScope.launch {
            AppConfig.downloadManager.update(link)
            loadLinks()
        }
    }

    /** Removes the link and reloads the list. */
    fun deleteLink(link: LinkEntity) {
        viewModelScope.launch {
            AppConfig.downloadManager.remove(link)
            loadLinks()
        }
    }
}
