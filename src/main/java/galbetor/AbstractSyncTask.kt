package galbetor

abstract class AbstractSyncTask : AsyncTransformer<DownloadTask> {

    init {
        AppLog.logDebug("TAG", "${this.javaClass.name} init ")
    }

    /**
     * The task's status, action and a current-time stamp in timestamp are set before the record is
     * saved.
     */
    override suspend fun transform(task: DownloadTask, status: Int, action: Int) {
        task.status = status
        task.action = action
        task.timestamp = System.currentTimeMillis()
        try {
            TaskSource.update(task.toTaskRecord())
        } catch (e: Exception) {
            // Save failures are rethrown only in debuggable builds and are swallowed otherwise.
            if (UiUtils.isDebuggable()) {
                throw e
            }
        }
    }

}
