/*
 * Runs the base status update, then reports the task as finished to the shared download core.
 */
package galbetor

class ErrorActionExecutor : BaseDownloadTask() {
    override suspend fun updateStatus(downInfo: DownloadTask3, code: Int, detail: Int) {
        super.updateStatus(downInfo, code, detail)
        DownloadManager3.getInstance()?.downloadCore?.onDownloadFinish(downInfo)
    }
}
