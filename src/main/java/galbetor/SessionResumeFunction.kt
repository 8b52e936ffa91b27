/*
 * Runs the base task, reports a download start, then asks the shared executor to download the
 * task.
 */
package galbetor

class SessionResumeFunction : BaseUpdateTask() {

    override suspend fun runTask(task: TaskModel, left: Int, right: Int) {
        super.runTask(task, left, right)
        // The executor is reached through two safe calls, so a missing instance or executor skips
        // the download but the report is still sent.
        BrowserEventReporter.reportDownloadStart()
        HttpClients.getInstance()?.taskExecutor?.startDownload(task)
    }
}
