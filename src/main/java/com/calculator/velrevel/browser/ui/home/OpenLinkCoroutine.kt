/*
 * Renames a bookmark to a new title and link unless another bookmark already has that link. It
 * then updates the stored row, may set the fragment's URL and reloads the link list.
 */
package com.calculator.velrevel.browser.ui.home

import android.content.Context
import galbetor.DatabaseHolder
import galbetor.UrlUtils
import com.calculator.velrevel.browser.data.BookmarkItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookmarkItem.openLinkCoroutine(
    context: Context,
    link: String,
    title: String,
    fragment: HomeFragment
) {
    // This is read before setUrl below because the update finds the row by the old URL. For
    // example, a change from a to b updates the row stored under a.
    val linkToSave = getUrl()
    // A bookmark with the new link already exists: only tell the user
    if (DatabaseHolder.getInstance(context)
            .selectByUrl(link) != null
    ) {
        withContext(Dispatchers.Main) {
            fragment.showToastCoroutine()
        }
        return
    }
    apply {
        setTitle(title)
        setUrl(link)
    }
    DatabaseHolder.getInstance(context)
        .updateBookmarkByUrl(linkToSave, this@openLinkCoroutine)
    val websiteWrapper = DatabaseHolder.getWebsiteInstance(context)
        .selectByUrl(UrlUtils.getHost(link))
    if (websiteWrapper == null || websiteWrapper.getIcon().isNullOrEmpty()) {
        fragment.setUrl(link)
    }

    fragment.linkViewModel.initLinks(context)
}
