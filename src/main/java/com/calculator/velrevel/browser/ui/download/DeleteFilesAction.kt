/*
 * Pauses tasks with status 1 or 2, deletes every task's database record, then deletes its label
 * directory and local file. Unless skipReport is set, it reports delete or undelete, and for a
 * delete also removes the tasks' file entities. It ends by running ApplyBindingAction inside
 * Coroutines.withContext.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.AnimationCurves
import galbetor.AppUtils2
import galbetor.BrowserEventReporter
import galbetor.Coroutines
import galbetor.DownloadManager3
import galbetor.DownloadTaskRepository
import galbetor.ServiceLocator
import galbetor.TaskModel
import java.io.File

/**
 * 删除实际文件和数据库记录，并上报删除事件
 */
internal class DeleteFilesAction(
    private val list: List<TaskModel>,
    private val skipReport: Boolean,
    private val isDelete: Boolean,
    private val fragment: DownloadMgrFragment,
    private val showConfirm: Boolean,
) {
    suspend fun invoke() {
        // The map pauses and converts in one pass, so pausing precedes the single deleteTasks
        // call.
        val tasks = list.map { task ->
            if (task.status == 1 || task.status == 2) {
                DownloadManager3.pause(task.id, 0)
            }
            task.toDownloadRecord()
        }
        DownloadTaskRepository.deleteTasks(*tasks.toTypedArray())
        list.forEach { task ->
            AppUtils2.deleteDirectory(File(task.label))
            val localFile = File(task.path, task.fileName)
            if (localFile.exists()) {
                localFile.delete()
            }
        }

        if (!skipReport) {
            BrowserEventReporter.reportDownloadTaskDelete(
                if (isDelete) "delete" else "undelete"
            )
            if (isDelete) {
                // Tasks without a fileEntity are dropped, and an empty array is still passed on.
                val fileEntity = list.mapNotNull { it.fileEntity }.toTypedArray()
                ServiceLocator.getInstance().deleteFiles(*fileEntity)
            }
        }
        Coroutines.withContext(AnimationCurves.getSpringCurve()) {
            ApplyBindingAction(fragment, skipReport, isDelete, showConfirm, list).invoke()
        }
    }
}
