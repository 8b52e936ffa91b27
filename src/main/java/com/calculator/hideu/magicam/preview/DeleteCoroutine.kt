/*
 * Deletes a previewed file entity through the recycle repository, queues it with the drive flag
 * for a backup upload, and logs the delete, before refreshing the preview on the main thread.
 */
package com.calculator.hideu.magicam.preview

import galbetor.DriveBackupHelper
import galbetor.FileManagerAnalytics
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.recycle.RecycleManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspending helper: part of the photo preview delete flow.
 */
internal suspend fun PhotoPreviewPopup.deleteCoroutine(
    entity: FileEntity,
    isDrive: Boolean,
) {
    val recycleRepo = RecycleManagerHolder.getInstance()
    recycleRepo.deleteFiles(entity)
    DriveBackupHelper.queueFileUploads(listOf(entity), isDrive)
    FileManagerAnalytics.trackFileDelete(fromWhere, "file_detail")
    // Reached only if the earlier steps return without throwing.
    withContext(Dispatchers.Main) { deleteUiCoroutine() }
}
