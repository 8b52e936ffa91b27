/*
 * Stamps a download task with a new status, action and current time, then persists it, reporting
 * persistence failures instead of throwing them.
 */
package galbetor

abstract class BaseDownloadTask : SuspendOperation<DownloadTask3> {

    init {
        CrashLogger.debug("TAG", "${this.javaClass.name} init ")
    }

    override suspend fun process(task: DownloadTask3, status: Int, action: Int) {
        updateStatus(task, status, action)
    }

    /**
     * Fields are set before persisting, so the in-memory task keeps the new values even if the
     * save fails.
     */
    protected open suspend fun updateStatus(task: DownloadTask3, status: Int, action: Int) {
        task.setStatus(status)
        task.setAction(action)
        task.setTimestamp(System.currentTimeMillis())
        try {
            TaskScheduler.updateEntity(task.toTaskInfo())
        } catch (ex: Exception) {
            // The exception is not rethrown; analytics gets free storage bytes and the message, or
            // "unknown" when it is null.
            CrashReporter.recordError(ex)
            val availableBytes = LockPrefs.getAvailableStorageBytes()
            AnalyticsReporter.trackEventWithMap(
                "crash_update_download_task_status", mapOf(
                    "available_size" to availableBytes.toString(),
                    "msg" to (ex.localizedMessage ?: "unknown")
                )
            )
        }
    }
}
