/*
 * Runs the database half of the add-bookmark flow on the caller's dispatcher, then switches to
 * Main for feedback. When adding, it logs the add, inserts the entity and gives it the new id.
 * Otherwise it logs a cancel, looks the bookmark up by originUrl, trashes its backup and deletes
 * it.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserAnalytics
import galbetor.BrowserHelper
import galbetor.DriveBackupHelper
import android.content.Context
import com.calculator.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddBookmarkInsertLambda(
    private val isAdding: Boolean,
    private val entity: BookmarkEntity,
    private val originUrl: String,
    private val fragment: HomeFragment,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isAdding) {
            BrowserAnalytics.INSTANCE.logBookmarkAdd()
            val id = BrowserHelper.getBookmarkRepository().insert(entity)
            // The generated id is written back so that unbackupBookmark and the later result
            // dialog work with the stored row rather than an id-less entity.
            entity.id = id
            DriveBackupHelper.unbackupBookmark(entity)
        } else {
            BrowserAnalytics.INSTANCE.logBookmarkCancel()
            BrowserHelper.getBookmarkRepository()
                .getByKey(originUrl)?.let {
                    DriveBackupHelper.trashBookmarkBackup(it)
                    BrowserHelper.getBookmarkRepository().delete(it)
                }
        }
        // UI feedback has to run on the main thread
        withContext(
            Dispatchers.Main,
            AddBookmarkResultLambda(fragment, isAdding, originUrl, context, entity)
        )
    }
}
