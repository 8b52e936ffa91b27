/*
 * Fetches page metadata for a shortcut url. When an icon comes back, it updates the icon stored
 * for the url's domain and the stored link's title, then reloads the link list.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.ActivityIntentUtils
import galbetor.AppDatabase
import galbetor.IconEntity
import galbetor.IconUtils
import galbetor.UrlUtils

class ShortcutIconCheckLambda(
    url: String,
    mainFragment: HomeFragment
)
{
    private val fragment = mainFragment
    private val url = url

    suspend operator fun invoke() {
        // fetch icon info
        val info = IconUtils.getUrlMeta(url, 5000)

        // The fetch is slow, so the result is dropped if the activity is no longer active, before
        // any requireContext call.
        if (!ActivityIntentUtils.isActive(fragment.activity)) {
            return
        }

        // A missing or empty icon skips every write, the title update included.
        if (!info.icon.isNullOrEmpty()) {

            // update icon
            val domain = UrlUtils.getDomain(url)
            AppDatabase.getIconStore(fragment.requireContext()).update(IconEntity(domain, info.icon))
            val linkEntity = AppDatabase.getLinkStore(fragment.requireContext())
                .fetchByKey(url)
            // update title
            if (linkEntity != null) {
                // Only an existing link gets the fetched title; no link is created here.
                linkEntity.title = (info.title)
                AppDatabase.getLinkStore(fragment.requireContext()).update(linkEntity)
            }
            fragment.linkViewModel.loadLinks(fragment.requireContext())
        }
    }
}
