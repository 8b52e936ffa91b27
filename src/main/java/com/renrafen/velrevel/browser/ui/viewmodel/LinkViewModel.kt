/*
 * Holds two kinds of link data. LinkEntity resources are kept in memory, added by insert and
 * matched by getResource, both while holding a lock on the list. Stored links are read by
 * loadLinks on the IO dispatcher and published with their icon URLs.
 */
package com.renrafen.velrevel.browser.ui.viewmodel

import galbetor.AppDatabase
import galbetor.LinkItem2
import galbetor.UrlUtils2
import android.content.Context
import com.renrafen.velrevel.browser.ui.home.LinkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LinkViewModel: ListViewModel<LinkItem2>() {
    /** Resources found for typed addresses, kept while the model lives. */
    private val resources = mutableListOf<LinkEntity>()

    /**
     * Duplicates are kept, so getResource returns every entity added for the same url, in
     * insertion order.
     */
    fun insert(entity: LinkEntity) = synchronized(resources) { resources.add(entity) }

    /** The resources stored for [url]; the referer is not stored with them. */
    fun getResource(url: String, referer: String?): List<LinkEntity>? =
        synchronized(resources) { resources.filter { it.url == url } }



    /**
     * Suspends the caller until the list is posted; a null result from the store yields an empty
     * list.
     */
    suspend fun loadLinks(context: Context) {
        withContext(Dispatchers.IO) {
            var store = AppDatabase.getLinkStore(context)
            val links = store.fetch()
            if (links == null) {
                setItems(emptyList<LinkItem2>())
            } else {
                val items = links.map {
                    val iconEntity =
                            AppDatabase.getIconStore(context).fetchByKey(UrlUtils2.key(it.url))
                        LinkItem2(it, iconEntity?.iconUrl)
                    }
                setItems(items)

        }
        }
    }

}
