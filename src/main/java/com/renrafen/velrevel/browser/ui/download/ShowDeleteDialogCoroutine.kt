/*
 * Asks the user to confirm deleting a batch of download tasks, then removes each task's records
 * and files off the main thread. The dialog callback logs the choice. It then walks the list in
 * order on the IO dispatcher, and afterwards returns to the main thread to call enterEditMode.
 */
package com.renrafen.velrevel.browser.ui.download

import galbetor.BrowserDatabase2
import galbetor.DocumentFileUtils
import galbetor.TaskModel2
import galbetor.TaskRepository
import androidx.fragment.app.FragmentActivity
import com.renrafen.velrevel.base.model.AppLogger
import com.renrafen.velrevel.base.model.utils.StorageUtils
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.ui.base.BrowserStatistics
import com.renrafen.velrevel.browser.ui.dialog.ConfirmExtraDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal fun DownloadMgrFragment.showDeleteDialogCoroutine(
    activity: FragmentActivity,
    itemsToDelete: List<TaskModel2>
) {
    val confirmMessage = getString(R.string.download_delete_confirm)
    val extraMessage = getString(R.string.also_delete_source_files)

    val dialog = ConfirmExtraDialog(
        activity,
        confirmMessage,
        extraMessage
    ) { confirm, isDelete ->
        BrowserStatistics.logTaskDelete(if (isDelete) "delete" else "undelete")
        // When isDelete is false, only the statistics event is logged and nothing is removed.
        if (isDelete) {
            io(Dispatchers.IO) {
                itemsToDelete.forEach { task ->
                    AppLogger.logDebug("deleteTask", task.toString())
                    // Only tasks with status 1 or 2 get a BrowserDatabase2 deletion and a 200 ms
                    // pause before the repository delete.
                    if (task.status == 1
                        || task.status == 2
                    ) {
                        BrowserDatabase2.deleteTask(task.id2, 0)
                        delay(200)
                    }
                    TaskRepository.delete(task.toModel())
                    // task.id is used as a directory path, and that directory is deleted along
                    // with its contents.
                    val fileDir = File(task.id)
                    StorageUtils.deleteRecursively(fileDir)
                    // Tasks with status 8 keep their file unless the extra option was checked
                    if (task.status != 8 || confirm) {
                        val path = File(task.path, task.fileName)
                        if (path.exists()) {
                            path.delete()
                            DocumentFileUtils.notifyMediaScanner(path)
                        }
                    }
                }
                // The UI call runs back on Main, and a null binding skips enterEditMode.
                withContext(Dispatchers.Main) {
                    binding?.apply {
                        enterEditMode(this)
                    }
                }
            }
        }
    }
    dialog.show()
}
