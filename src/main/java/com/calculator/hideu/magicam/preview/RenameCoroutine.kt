/*
 * Renames a previewed file entity. The backup sync is told of the new name first, then the file
 * repository performs the rename and the event is logged. The popup's dismiss handling then runs
 * on the main thread.
 */
package com.calculator.hideu.magicam.preview

import galbetor.DriveBackupSync
import com.calculator.hideu.filemgr.AnalyticsTracker
import com.calculator.hideu.filemgr.FileRepository
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspending helper: part of the photo preview rename flow.
 */
internal suspend fun PhotoPreviewPopup.renameCoroutine(pending: FileEntity, newFileName: String) {
    DriveBackupSync.onFileRenamed(pending, newFileName)
    val fileRepo = FileRepository.getInstance()
    fileRepo.renameFile(pending, newFileName)
    AnalyticsTracker.trackFileRename(fromWhere, "file_detail")
    withContext(Dispatchers.Main) { dismissListenerCoroutine() }
}
