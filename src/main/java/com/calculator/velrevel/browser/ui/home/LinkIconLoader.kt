/*
 * Reads all saved links, attaches a stored title to each one, and hands the list to the link
 * adapter on the main thread. It then asks the fragment to load every link whose title is missing.
 * Titles come from a separate table keyed by a value derived from the URL, and only web URLs are
 * looked up.
 */
package com.calculator.velrevel.browser.ui.home

import app.main.core.browser.data.LinkInfo
import app.main.core.browser.data.TitledEntry
import app.main.core.browser.data.local.LinkStore
import app.main.core.browser.data.local.LinkTitleRepository
import app.main.core.browser.util.UrlTitles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Class loading the saved links with their titles for the link list
 * @param fragment - Reference to the HomeFragment
 */
class LinkIconLoader(private val fragment: HomeFragment) {

    suspend fun execute() {
        // requireContext throws if the fragment is not attached, so this must run while it is
        // attached.
        val context = fragment.requireContext()
        // Fetch all saved links
        val links = LinkStore.get(context).source.database.linkDao().getAllLinks()
        
        // Process each link to determine its title
        val items = links?.map { link ->
            val title = try {
                // Any exception while resolving one title gives that link a null title instead of
                // ending the whole list.
                resolveTitle(link)
            } catch (e: Exception) {
                null
            }
            TitledEntry(link, title)
        } ?: emptyList()

        // Apply updates on UI thread
        withContext(Dispatchers.Main) {
            // The adapter is filled before the loop below runs, so untitled links show up first
            // without a title.
            LinkAdapterUpdate(fragment, items).execute()
        }

        // Handle links that have no title
        for (entry in items) {
            // An empty title counts as missing, the same as null. A non-web link always lands here
            // because resolveTitle returns null for it.
            if (entry.title.isNullOrEmpty()) {
                fragment.loadUrlFromSearch(entry.item.url)
            }
        }
    }

    private suspend fun resolveTitle(link: LinkInfo): String? {
        val url = link.url
        // Non-web URLs return null without any database query.
        if (!fragment.isWebUrl(url)) {
            return null
        }
        // The title table is searched by the key from UrlTitles, not by the raw URL, and a missing
        // row gives null.
        val key = UrlTitles.titleFor(url)
        val entity = LinkTitleRepository.get(fragment.requireContext()).source.database.titleDao().findByKey(key)
        return entity?.title
    }
}
