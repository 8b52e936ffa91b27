/*
 * Saves an edited bookmark whose URL changed from originUrl to url. UrlCallback launches it in a
 * coroutine. Both URLs are looked up in the store returned by getAdLoader. If the new URL already
 * exists, a message is shown and the function stops; otherwise the origin's record is rewritten or
 * a new one is inserted, and then the added toast is shown.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.UrlNormalizer
import galbetor.WebConfig
import galbetor.logDebug
import android.content.Context
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.BookmarkEntity

internal suspend fun addBookmarkWithOrigin(
    context: Context,
    originUrl: String,
    url: String,
    title: String?,
    fragment: HomeFragment
) {
    logDebug("HomeFragment", "addBookMark: change url ")
    val entity = originUrl.let { WebConfig.INSTANCE.getAdLoader(context).findByDomain(it) }
    val record = url.let { WebConfig.INSTANCE.getAdLoader(context).findByDomain(it) }
    // Checked before any write, so an edit onto an existing bookmark's URL leaves the store
    // unchanged.
    if (record != null) {
        fragment.showMessage(R.string.already_exists)
        return
    }
    logDebug("HomeFragment", "addBookMark: add bookmark ")
    BookmarkEntity(url, title ?: UrlNormalizer.normalize(url)).apply {
        // Replace the bookmark stored under the original URL, or store a new one
        if (entity != null) {
            originUrl.let { WebConfig.INSTANCE.getAdLoader(context).updateByDomain(it, this) }
        } else {
            // The value returned by insert becomes the new entity's id.
            id = WebConfig.INSTANCE.getAdLoader(context).insert(this)
        }
    }
    showBookmarkAdded(fragment)
}
