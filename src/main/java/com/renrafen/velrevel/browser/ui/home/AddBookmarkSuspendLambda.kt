/*
 * Adds or removes a bookmark, logs a statistics event for whichever it does, then hands the result
 * to onBookmarkUpdated. Both the insert and the delete go through the object returned by
 * WebConfig.INSTANCE.getAdLoader.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.BrowserStatistics
import galbetor.WebConfig
import android.content.Context
import com.renrafen.velrevel.browser.data.BookmarkEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddBookmarkSuspendLambda(
    private val isAdd: Boolean,
    private val fragment: HomeFragment,
    private val entity: BookmarkEntity,
    private val originUrl: String,
    private val titleRef: Ref.ObjectRef<String>,
    private val appContext: Context
) {
    suspend fun invoke() {
        if (isAdd) {
            BrowserStatistics.trackBookmarkAdd()
            // The id returned by insert is written back into entity, so onBookmarkUpdated gets the
            // stored id.
            entity.id = WebConfig.INSTANCE.getAdLoader(fragment.requireContext()).insert(entity)
        } else {
            BrowserStatistics.trackBookmarkCancel()
            // Removal looks the row up by originUrl, not by entity. If nothing matches, nothing is
            // deleted, but the UI callback still runs.
            WebConfig.INSTANCE.getAdLoader(fragment.requireContext()).findByDomain(originUrl)?.let {
                WebConfig.INSTANCE.getAdLoader(fragment.requireContext()).delete(it)
            }
        }
        // The UI update runs on the main dispatcher after the store call has finished.
        withContext(Dispatchers.Main) {
            onBookmarkUpdated(fragment, isAdd, titleRef, originUrl, appContext, entity)
        }
    }
}
