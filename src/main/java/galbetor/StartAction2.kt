/*
 * Checks the download's content length against free storage, then hands the task to the manager's
 * core to start, or marks it failed with a numeric code and finishes it. Exceptions thrown while
 * checking or starting are logged and mapped to codes before finishing.
 */
package galbetor

import java.net.SocketException
import java.net.SocketTimeoutException

class StartAction2 : AbstractSyncTask() {
    override suspend fun execute(task: DownloadTask, index: Int, count: Int) {
        super.execute(task, index, count)
        try {
            val contentLength = UrlInspector.getContentLength(task.url)
            if (StorageHelper.hasEnoughSpace(contentLength)) {
                // The content length is kept in the task's timestamp field.
                task.timestamp = contentLength
                DownloadManager2.instance?.core?.start(task)
                // The started download finishes on its own; no finish call here
                return
            } else {
                // 9: not enough storage space
                DownloadManager2.instance?.core?.markFailed(task.id, "not enough space", 9)
            }
            // Reached only after the out-of-space failure.
            DownloadManager2.instance?.core?.finish(task)
            return
        } catch (e: Exception) {
            AppLog.logError(this, "execute: $e, ${e.message}")
            // Error codes: 4 socket error, 5 timeout, 6 any other failure
            when (e) {
                is SocketException -> DownloadManager2.instance?.core?.markFailed(task.id, e.message ?: "unknown", 4)
                is SocketTimeoutException -> DownloadManager2.instance?.core?.markFailed(task.id, e.message ?: "unknown", 5)
                else -> DownloadManager2.instance?.core?.markFailed(task.id, e.message ?: "unknown", 6)
            }
        }

        // Reached only after an exception was mapped to a code.
        DownloadManager2.instance?.core?.finish(task)
    }
}
