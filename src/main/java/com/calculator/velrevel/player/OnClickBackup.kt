/*
 * Moves a video to the recycle bin through the provider, records its drive id as backed up, and
 * then refreshes the player UI on the main thread.
 */
package com.calculator.velrevel.player

import galbetor.SyncMarker
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.recycle.RecycleBinProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnClickBackup(
    private val entity: FileEntity,
    private val activity: VideoPlayActivity
) {

    suspend fun run() {
        val res = RecycleBinProvider.getInstance()
            .moveToRecycle(entity)
        // A null result skips the insert and the backup marking, but the UI step below still runs.
        res?.let {
            RecycleBinProvider.getInstance()
                .insert(it)
            it.entity?.backupDriveId = it.driveId
            SyncMarker.markBackedUp(it.entity)
        }
        withContext(Dispatchers.Main) {
            OnClickBackupUi(activity).run()
        }
    }

}
