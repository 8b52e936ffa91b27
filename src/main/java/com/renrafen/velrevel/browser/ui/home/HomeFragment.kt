package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import galbetor.ContextStateUtil
import galbetor.FaviconHelper
import galbetor.IconEntity
import galbetor.LinkEntity
import galbetor.UrlUtils2
import androidx.fragment.app.Fragment
import com.renrafen.velrevel.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeFragment : Fragment() {
    private suspend fun addLinkToShortcut(host: String, url: String, newTitle: String?, oldLink: LinkEntity, iconUrl: String) {
        // Every DAO call needs a context, so a detached fragment does nothing.
        val contextFetched = context ?: return
        val existingLink = AppDatabase.linkDao(contextFetched).get(host)
        if (host == url) {
            // An unchanged url with a new title overwrites the stored link; a null title falls
            // back to one derived from the url.
            if (newTitle != oldLink.title) {
                AppDatabase.linkDao(contextFetched).insert(LinkEntity(url, newTitle ?: UrlUtils2.titleOf(url)))
                sharedViewModel.loadLinks(contextFetched)
                withContext(Dispatchers.Main) {
                    setToolbarOffset(R.string.added_to_shortcut)
                }
            } else if (existingLink != null) {
                setToolbarOffset(R.string.already_exists)
            } else {
                val meta = FaviconHelper.fetchUrlMeta(url)
                // The icon is keyed by the host of iconUrl, not of url.
                AppDatabase.iconDao(contextFetched).insert(IconEntity(UrlUtils2.hostKey(iconUrl), meta.icon))
                AppDatabase.linkDao(contextFetched).insert(LinkEntity(url, newTitle))
                sharedViewModel.loadLinks(contextFetched)
                withContext(Dispatchers.Main) {
                    setToolbarOffset(R.string.added_to_shortcut)
                }
            }
            return
        }
        // The url was changed: it is added as a new link unless it is already stored
        if (AppDatabase.linkDao(contextFetched).get(url) != null) {
            setToolbarOffset(R.string.already_exists)
            return
        }
        val meta = FaviconHelper.fetchUrlMeta(url)
        AppDatabase.iconDao(contextFetched).insert(IconEntity(UrlUtils2.hostKey(iconUrl), meta.icon))
        AppDatabase.linkDao(contextFetched).insert(LinkEntity(url, newTitle ?: UrlUtils2.titleOf(url)))
        sharedViewModel.loadLinks(contextFetched)
        withContext(Dispatchers.Main) {
            setToolbarOffset(R.string.added_to_shortcut)
        }
    }

    private suspend fun fetchLinkTitle(url: String) {
        val meta = FaviconHelper.fetchUrlMeta(url, 5000)
        // The fetch may wait a while; stop if the activity has gone, since requireContext below
        // throws once the fragment has no context.
        if (!ContextStateUtil.isActivityAlive(activity)) return
        val icon = meta.icon
        // Without an icon nothing is written, so a fetched title is discarded as well.
        if (icon.isNullOrEmpty()) return
        val host = UrlUtils2.hostKey(url)
        AppDatabase.iconDao(requireContext()).update(IconEntity(host, icon))
        val link = AppDatabase.linkDao(requireContext()).get(url)
        if (link != null) {
            link.title = meta.title
            AppDatabase.linkDao(requireContext()).update(link)
        }
        sharedViewModel.loadLinks(requireContext())
    }
}
