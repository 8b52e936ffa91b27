/*
 * Saves or removes a bookmark depending on reportAdd, reporting the event and updating the backup
 * helper. It then refreshes the bookmark toggle on the main thread, and SaveBookmarkTask runs it
 * on IO.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AppConfig
import galbetor.AppDispatchers
import galbetor.BrowserEventReporter
import galbetor.Coroutines
import galbetor.DriveBackupHelper
import galbetor.ResultUtils
import android.content.Context
import com.calculator.velrevel.browser.data.BookmarkEntity

internal class SaveBookmarkWithId(
    private val reportAdd: Boolean,
    private val entity: BookmarkEntity,
    private val url: String,
    private val fragment: HomeFragment,
    private val context: Context
) {
    suspend operator fun invoke() {
        if (reportAdd) {
            BrowserEventReporter.reportBookmarkAdd()
            val id = AppConfig.tabManager.update(entity)
            // The id from update is set on the entity before the backup step and before
            // BookmarkToggle receives it.
            entity.id = id
            DriveBackupHelper.cleanBookmarkBackup(entity)
        } else {
            BrowserEventReporter.reportBookmarkCancel()
            // If no bookmark matches the url, nothing is queued or saved, but the toggle still
            // runs.
            AppConfig.tabManager.findByKey(url)?.let {
                DriveBackupHelper.queueBookmarkUpload(it)
                val count = AppConfig.tabManager.save(it)
                ResultUtils.handleResult(count)
            }
        }
        Coroutines.withContext(AppDispatchers.main()) {
            BookmarkToggle(fragment, reportAdd, url, context, entity).invoke()
        }
    }
}
