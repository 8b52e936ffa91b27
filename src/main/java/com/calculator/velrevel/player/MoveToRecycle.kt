/*
 * Moves a video to the recycle bin, then hands list and adapter cleanup to DeleteFinish on the
 * main dispatcher.
 */
package com.calculator.velrevel.player

import galbetor.DriveBackupHelper
import galbetor.FileOperations
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.recycle.RecycleManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoveToRecycle(
    private val entity: FileEntity,
    private val flag: Boolean,
    private val activity: VideoPlayActivity
) {

    suspend fun run(scope: CoroutineScope) {
        // The entity is marked recycled first, so the upload queue and the file move see the
        // updated flag.
        entity.recycle = 1
        DriveBackupHelper.queueFileUploads(listOf(entity), flag)
        FileOperations.getOperator().moveFilesToRecycle(entity)
        RecycleManagerHolder.getInstance()
            .putInRecycle(arrayOf(entity))
        // This is launched, not awaited, so run returns before the UI updates.
        scope.launch(Dispatchers.Main) {
            DeleteFinish(activity, entity).run()
        }
    }

}
