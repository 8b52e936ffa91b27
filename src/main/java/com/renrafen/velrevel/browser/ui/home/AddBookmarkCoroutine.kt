/*
 * Adds a url to the stored links and shows it in the fragment's list on the main thread. A link
 * that is already stored only shows a toast. Text that is not a url is saved with itself as title,
 * and a url is saved with its fetched title and icon.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import galbetor.AppLog
import kotlinx.coroutines.Dispatchers
import galbetor.FaviconHelper
import galbetor.IconEntity
import galbetor.LinkEntity2
import galbetor.UrlUtils
import galbetor.UrlUtils2
import kotlinx.coroutines.withContext
import android.content.Context
import kotlin.jvm.internal.Ref

internal class AddBookmarkCoroutine(
    private val context: Context,
    private val url: String,
    private val fragment: HomeFragment,
) {
    /**
     * The store and network calls run on the caller's thread; only the UI steps switch to
     * Dispatchers.Main.
     */
    suspend fun run() {
        val linkEntity = AppDatabase.getLinkStore(context).fetchByKey(url)
        if (linkEntity != null) {
            withContext(Dispatchers.Main) {
                ShowExistsToastCoroutine(fragment).run()
            }
            return
        }

        if (!UrlUtils.isUrl(url)) {
            val newLinkEntity = LinkEntity2(url, url)
            // The link store's update result becomes the entity's visitTime before the item is
            // shown.
            newLinkEntity.visitTime = AppDatabase.getLinkStore(context).update(newLinkEntity)
            withContext(Dispatchers.Main) {
                NotifyLinkClearedCoroutine(fragment, newLinkEntity).run()
            }
            return
        }

        try {
            val file = FaviconHelper.fetchUrlMeta(url)
            val urlTitle = UrlUtils2.hostKey(url)
            // Icons are keyed by host, so links on one host share one entry.
            AppDatabase.getIconStore(context).update(IconEntity(urlTitle, file.icon))

            // A mutable holder lets the list item read the icon settled on here.
            val ref = Ref.ObjectRef<String?>()
            ref.element = file.icon

            // Fall back to a previously stored icon when none was fetched
            if (ref.element.isNullOrEmpty()) {
                val iconEntity = AppDatabase.getIconStore(context).fetchByKey(urlTitle)
                ref.element = iconEntity?.getIcon()
            }

            val newLinkEntity = LinkEntity2(url, file.title)
            newLinkEntity.visitTime = AppDatabase.getLinkStore(context).update(newLinkEntity)
            withContext(Dispatchers.Main) {
                NotifyLinkAddedCoroutine(fragment, newLinkEntity, ref).run()
            }

            // With no icon from either source, the link's title and icon are fetched again (initLinkData).
            if (ref.element.isNullOrEmpty()) {
                fragment.initLinkData(url)
                return
            }
        } catch (e: Exception) {
            // Failures are only logged; the user sees no message.
            AppLog.errorFull("HomeFragment", e.message.orEmpty())
        }
    }
}
