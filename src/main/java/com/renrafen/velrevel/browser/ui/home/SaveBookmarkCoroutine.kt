/*
 * Records a bookmark add or cancel event and changes the bookmark store according to flag. It then
 * updates the fragment's UI on the main thread through SaveBookmarkUiCoroutine. The store work
 * stays on the caller's thread.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import kotlinx.coroutines.Dispatchers
import galbetor.DownloadRecorder
import kotlinx.coroutines.withContext
import android.content.Context
import com.renrafen.velrevel.browser.data.BookmarkEntity
import kotlin.jvm.internal.Ref

internal class SaveBookmarkCoroutine(
    private val flag: Boolean,
    private val fragment: HomeFragment,
    private val entity: BookmarkEntity,
    private val url: String,
    private val ref: Ref.ObjectRef<String?>,
    private val context: Context,
) {
    suspend fun run() {
        if (flag) {
            DownloadRecorder.reportBookmarkAdd()
            // The id returned by update is written back into entity, so the UI step gets the
            // stored id.
            AppDatabase.getBookmarkStore(fragment.requireContext()).update(entity).also { entity.id = it }
        } else {
            DownloadRecorder.reportBookmarkCancel()
            // Remove the stored bookmark for this url, if there is one
            AppDatabase.getBookmarkStore(fragment.requireContext()).fetchByKey(url)?.let {
                AppDatabase.getBookmarkStore(fragment.requireContext()).insert(it)
            }
        }
        withContext(Dispatchers.Main) {
            SaveBookmarkUiCoroutine(fragment, flag, ref, url, context, entity).run()
        }
    }
}
