/*
 * Takes the current file's recycle item out of the shared recycle manager and removes its drive
 * backup, then closes the player. If an item is found, it is restored, its label is copied into
 * the entity's backupDriveId, and that entity goes to DriveBackupHelper.unbackupFile. The toast,
 * result and finish run on the main thread even when no item is found.
 */
package com.calculator.velrevel.player

import galbetor.DriveBackupHelper
import galbetor.RecycleItem
import galbetor.RecycleManagerHolder
import galbetor.showToast
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnBackupClickCoroutine(
    private val entity: FileEntity,
    private val activity: VideoPlayActivity
) {
    suspend fun run() {
        val manager = RecycleManagerHolder.getInstance()
        val item: RecycleItem? = manager.findRecycleItem(entity)
        if (item != null) {
            manager.restoreRecycleItems(item)
            val fileEntity = item.getFileEntity()
            if (fileEntity != null) {
                fileEntity.backupDriveId = item.getLabel()
            }
            DriveBackupHelper.unbackupFile(item.getFileEntity())
        }
        // UI work has to run on the main thread
        withContext(Dispatchers.Main) {
            showToast("1 " + activity.resources.getString(R.string.backup_remove_toast))
            // -1 is the value of Activity.RESULT_OK.
            activity.setResult(-1)
            activity.finish()
        }
    }
}
