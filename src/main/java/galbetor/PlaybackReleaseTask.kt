/*
 * After the base handling, reports the error code and, when a shared task executor exists, marks
 * the task finished.
 */
package galbetor

class PlaybackReleaseTask:BaseUpdateTask() {
    override suspend fun runTask(task: TaskModel,errorCode:Int,errorDetail: Int) {
        super.runTask(task, errorCode,errorDetail)
        BrowserEventReporter.reportDownloadError(errorCode);
        val executor= HttpClients.getInstance().taskExecutor;
        executor?.onTaskFinished(task);
    }
}
