/*
 * Deletes the entity's recycle item if the shared recycle manager finds one. Then, on the main
 * thread, it shows the resolve toast, sets RESULT_OK and finishes the player. Finding no item
 * skips only the deletion.
 */
package com.calculator.velrevel.player

import android.app.Activity
import galbetor.RecycleItem
import com.calculator.velrevel.recycle.RecycleManagerHolder
import galbetor.showToast
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResolveBackupCoroutine(
    private val entity: FileEntity,
    private val activity: VideoPlayActivity
) {
    suspend fun run() {
        val manager = RecycleManagerHolder.getInstance()
        // This lookup uses findFileRecycleItem, while the backup-removal path uses
        // findRecycleItem.
        val item: RecycleItem? = manager.findFileRecycleItem(entity)
        if (item != null) {
            manager.deleteItem(item)
        }
        // UI work has to run on the main thread
        withContext(Dispatchers.Main) {
            // The toast text starts with a literal count of one, the same form used by the
            // backup-removal toast.
            showToast("1 " + activity.resources.getString(R.string.backup_resolve_toast))
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
