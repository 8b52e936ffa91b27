package galbetor

abstract class BaseDownloadTask : SuspendOperation<DownloadTask3> {

    init {
        CrashLogger.debug("TAG", "${this.javaClass.name} init ")
    }

    override suspend fun process(task: DownloadTask3, status: Int, action: Int) {
        updateStatus(task, status, action)
    }

    private suspend fun updateStatus(task: DownloadTask3, status: Int, action: Int) {
        // These fields change in memory even when the save below fails.
        task.status = status
        task.action = action
        task.timestamp = System.currentTimeMillis()
        try {
            TaskScheduler.saveFileRecord(task.toTaskInfo())
        } catch (ex: Exception) {
            CrashReporter.recordError(ex)
            val l = LockPrefs.getAvailableStorageBytes()
            AnalyticsReporter.trackEventWithMap(
                "crash_update_download_task_status", mapOf(
                    "available_size" to l.toString(),
                    "msg" to (ex.localizedMessage ?: "unknown")
                )
            )
        }
    }
}
