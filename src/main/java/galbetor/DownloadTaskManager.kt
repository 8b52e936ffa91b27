package galbetor

import java.io.File

/**
 * The vault browser's download list actions (start, stop, delete), on the download engine
 * (DownloadManager3) and the task table (DownloadTaskRepository).
 */
object DownloadTaskManager {

    /** Status 3 marks a task paused by the user. */
    private const val STATUS_PAUSED = 3

    suspend fun startTask(task: TaskModel) {
        DownloadManager3.startTaskById(task.id)
    }

    /**
     * Pauses the running task. [isDeleteCloud] is kept for the list's callers; stopping never
     * touches the cloud copy.
     */
    suspend fun stopTask(taskId: Long, isDeleteCloud: Boolean) {
        DownloadManager3.cancelTask(taskId, STATUS_PAUSED)
    }

    /**
     * Stops and removes the tasks. [isDeleteLocal] also deletes the downloaded files;
     * [isDeleteCloud] queues the removal of their cloud backups, and [isDeleteCloudOnly] keeps the
     * tasks and files and only removes the backups.
     */
    suspend fun deleteTasks(
        tasks: List<TaskModel>,
        isDeleteLocal: Boolean,
        isDeleteCloud: Boolean,
        isDeleteCloudOnly: Boolean
    ) {
        if (isDeleteCloud || isDeleteCloudOnly) {
            DriveBackupHelper.queueTaskUploads(true, tasks)
        }
        if (isDeleteCloudOnly) return
        for (task in tasks) {
            if (DownloadManager3.isTaskActive(task.id)) {
                DownloadManager3.cancelTask(task.id, STATUS_PAUSED)
            }
            if (isDeleteLocal) {
                File(task.path, task.fileName).delete()
            }
        }
        DownloadTaskRepository.deleteTasks(*tasks.map { it.toDownloadRecord() }.toTypedArray())
    }
}
