/*
 * Carries out a confirmed deletion off the main thread: the files go to the recycle manager, then
 * to drive sync with the user's cloud choice, then an analytics event.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DriveBackupSync
import com.calculator.velrevel.filemgr.AnalyticsTracker
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.recycle.RecycleManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteFilesCoroutine(
    private val files: List<FileEntity>,
    private val deleteFromCloud: Boolean,
    private val fragment: MediaFragment
) {
    suspend fun run() {
        RecycleManagerHolder.getInstance().deleteFiles(*files.toTypedArray())
        DriveBackupSync.syncFiles(files, deleteFromCloud)
        AnalyticsTracker.trackFileDelete(fragment.getCameraPath(), "file_select")
        // The fragment follow-up runs on the main thread, and only after all three steps above.
        withContext(Dispatchers.Main) {
            deleteOptionLambda(fragment)
        }
    }
}
