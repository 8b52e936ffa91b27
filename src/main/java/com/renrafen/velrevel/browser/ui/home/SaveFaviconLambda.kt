/*
 * Stores a favicon for a URL in the icon store, and reloads links if a shown link for that URL
 * lacks an icon.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import galbetor.AppLog
import galbetor.Coroutines
import galbetor.IconEntity
import galbetor.LinkItem2
import galbetor.UrlUtils2
import kotlinx.coroutines.Dispatchers

internal suspend fun saveFaviconLambda(
    icon: String?,
    fragment: HomeFragment,
    url: String
) {
    AppLog.debugFull("HomeFragment", "saveFavicon: $icon")

    // Computed from adapter items before moving to IO.
    var needUpdate = false
    fragment.linkAdapter?.items?.forEach {
        if ((it.data as LinkItem2).data.url == url && ((it.data as LinkItem2).icon.isNullOrEmpty())) {
            needUpdate = true
        }
    }

    Coroutines.withContext(Dispatchers.IO) {
        val context = fragment.context ?: return@withContext
        val urlKey = UrlUtils2.key(url)
        val saved = AppDatabase.getIconStore(context).fetchByKey(urlKey)
        // A new entry is saved even for a null icon; an existing entry is overwritten only if it
        // has no icon and the new one is non-empty.
        if (saved == null) {
            AppDatabase.getIconStore(context).update(IconEntity(urlKey, icon))
        } else {
            if (saved.icon.isNullOrEmpty() && !icon.isNullOrEmpty()) {
                AppDatabase.getIconStore(context).update(IconEntity(urlKey, icon))
            }
        }
        if (needUpdate) {
            fragment.linkViewModel.loadLinks(context)
        }
    }
}
