/*
 * Deletes the given downloads one by one: tasks in status 1 or 2 are stopped, then each task's
 * stored record, temp file and output file are removed. Unless silent, it also collects matching
 * file-manager entries when delete is set, and notes whether any task has a password. After the
 * loop it reports the mode and removes the collected entries in one batch. It always ends by
 * running ShowBackupDialogCoroutine on the Main dispatcher.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.AppUiUtils
import galbetor.DownloadEvents
import galbetor.DownloadRecordStore
import galbetor.DownloadTask2
import galbetor.ErrorReporter
import galbetor.FileManagerService
import galbetor.FileRepositoryProvider
import galbetor.TaskManager

import androidx.fragment.app.FragmentActivity

import com.calculator.velrevel.databinding.BrowserFragmentDownloadMgrBinding
import com.calculator.velrevel.filemgr.data.FileEntity

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DeleteTasksLambda(
    private val tasks: List<DownloadTask2>,
    private val silent: Boolean,
    private val delete: Boolean,
    private val fragment: DownloadMgrFragment,
    private val binding: BrowserFragmentDownloadMgrBinding,
    private val activity: FragmentActivity
)  {
    suspend fun run() {
        val toSave = mutableListOf<FileEntity>()
        // This is a mutable holder that starts false, so the flag set in the loop reaches the
        // dialog step by reference.
        val needShowDia = Ref.BooleanRef()
        for (t in tasks) {
            ErrorReporter.debug("deleteTask", t.toString())
            // Each task in status 1 or 2 is moved to status 0 and then suspends 200 ms, so three
            // such tasks add about 600 ms.
            if (t.getStatus() == 1 || t.getStatus() == 2) {
                TaskManager.changeStatus(t.getTaskId(), 0)
                delay(200)
            }
            DownloadRecordStore.delete(t.toRecord())
            AppUiUtils.deleteFile(File(t.getTempPath()))
            val file = File(t.getPath(), t.getFileName())
            if (file.exists()) {
                file.delete()
            }
            if (!silent) {
                if (delete) {
                    try {
                        // A failed lookup is logged and skipped, so the remaining tasks are still
                        // deleted.
                        val file = FileManagerService.getInstance().getFileById(t.getFileId())
                        if (file != null) {
                            toSave.add(file)
                        }
                    } catch (e: Exception) {
                        ErrorReporter.error("TAG", e.message ?: "unknown", e)
                    }
                }
                val password = t.getPassword()
                if (!password.isNullOrEmpty()) {
                    needShowDia.element = true
                }
            }
        }
        if (!silent) {
            DownloadEvents.reportDelete(if (delete) "delete" else "undelete")
            // Entries are removed in a single call, and only if at least one was found.
            if (delete && toSave.size > 0) {
                FileRepositoryProvider.get().deleteFiles(*toSave.toTypedArray())
            }
        }
        // This runs even in silent mode, with the original task list and the password flag holder.
        withContext(Dispatchers.Main) {
            ShowBackupDialogCoroutine(
                fragment,
                binding,
                silent,
                delete,
                needShowDia,
                activity,
                tasks
            ).run()
        }
    }
}
