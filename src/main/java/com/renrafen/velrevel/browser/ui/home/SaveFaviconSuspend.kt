/*
 * Stores a page's icon URL in the icon store under a normalized key, then reloads the links when
 * the shared flag is set.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import galbetor.IconEntity
import galbetor.UrlUtils2
import kotlin.jvm.internal.Ref

class SaveFaviconSuspend(
        private val fragment: HomeFragment,
        private val url: String,
        private val iconUrl: String?,
        private val needsRefresh: Ref.BooleanRef
) {
    suspend fun run() {
        // A fragment without a context stores and reloads nothing.
        val ctx = fragment.context ?: return
        val normalizedUrl = UrlUtils2.key(url)
        val dao = AppDatabase.getIconStore(ctx)
        val oldEntity = dao.fetchByKey(normalizedUrl)
        // A missing record is written even when iconUrl is null or empty.
        if (oldEntity == null) {
            AppDatabase.getIconStore(ctx).update(IconEntity(normalizedUrl, iconUrl))
        } else if (oldEntity.icon.isNullOrEmpty()
                && !iconUrl.isNullOrEmpty()) {
            AppDatabase.getIconStore(ctx).update(IconEntity(normalizedUrl, iconUrl))
        }
        // The flag is read through a Ref, so its value at this point decides the reload.
        if (needsRefresh.element) {
            fragment.linkViewModel.loadLinks(ctx)
        }
    }
}
