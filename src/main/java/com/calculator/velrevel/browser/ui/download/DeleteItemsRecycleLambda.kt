package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadManager
import galbetor.DownloadTask
import galbetor.FileDeleter
import galbetor.TaskSource
import galbetor.logDebugWithThrowable
import galbetor.logError

import androidx.fragment.app.FragmentActivity

import com.calculator.velrevel.browser.AnalyticsTracker
import com.calculator.velrevel.databinding.BrowserFragmentDownloadMgrBinding
import com.calculator.velrevel.filemgr.FileManager
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.recycle.RecycleBinProvider

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Deletes download tasks and files from the database and storage.
 *
 * Files are always removed. Unless deletion is permanent, a delete action
 * marks the matching file entries as recycled and adds them to the recycle bin.
 *
 * @property tasks List of tasks selected for deletion.
 * @property permanent Whether deletion is permanent (true) or soft-deleted (false).
 * @property isDelete Whether this is a delete action (true) or restore (false).
 * @property fragment Parent fragment reference.
 * @property binding Binding for updating UI elements.
 * @property activity Activity context reference.
 */
class DeleteItemsRecycleLambda(
    private val tasks: List<DownloadTask>,
    private val permanent: Boolean,
    private val isDelete: Boolean,
    private val fragment: DownloadMgrFragment,
    private val binding: BrowserFragmentDownloadMgrBinding,
    private val activity: FragmentActivity
) {
    suspend operator fun invoke() {
        // Entries are collected across all tasks so the file update and the recycle-bin insert
        // each run once as a batch.
        val deletedRecycleBins = mutableListOf<FileEntity>()
        // Set when any non-permanently deleted task has a non-empty hidden path
        val ref = Ref.BooleanRef()

        tasks.forEach { task ->
            // Log deletion attempt
            logDebugWithThrowable("deleteTask", task.toString())

            // Tasks with status 1 or 2 are stopped first. Each such task then suspends 200 ms
            // before its temp and final files are removed.
            if (task.status == 1 || task.status == 2) {
                DownloadManager.stopTask(task.downloadId(), 0)
                delay(200)
            }

            TaskSource.delete(task.toEntity())
            FileDeleter.delete(File(task.tempFilePath()))

            val file = File(task.path, task.fileName)
            if (file.exists()) file.delete()

            // Permanent deletion skips recycle marking and the hidden-path check, so ref stays
            // false.
            if (permanent) return@forEach // Nothing more to do for this task on permanent deletion
            if (isDelete) {
                try {
                    FileManager.getInstance().getFileById(task.fileId())?.let {
                        it.recycle = 1
                        deletedRecycleBins.add(it)
                    }
                } catch (e: Exception) {
                    logError("TAG", e.message ?: "unknown", e)
                }
            }
            if (!task.hiddenPath().isNullOrEmpty()) ref.element = true

        }

        // Analytics and recycle-bin writes happen only for non-permanent runs. The batch calls are
        // skipped when no file entity was found.
        if (!permanent) {
            AnalyticsTracker.trackDelete(if (isDelete) "delete" else "undelete")
            if (isDelete && deletedRecycleBins.isNotEmpty()) {
                FileManager.getInstance().updateFiles(*deletedRecycleBins.toTypedArray())
                RecycleBinProvider.getInstance().addToRecycleBin(*deletedRecycleBins.toTypedArray())
            }
        }

        // The UI step runs on Main once, after every task has been handled.
        withContext(Dispatchers.Main) {
            DeleteItemsUiLambda(fragment, binding, permanent, isDelete, ref, activity, tasks).invoke()
        }
    }
}
