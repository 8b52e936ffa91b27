/*
 * Runs one download task. It probes the URL's content length and checks free storage. It then
 * either hands the task to the downloader or reports a failure code and marks the task finished.
 */
package galbetor

import java.net.SocketException
import java.net.SocketTimeoutException

class HttpDownloadTask(): BaseTrackingTask() {
    override suspend fun runTask(k: TaskModel2,index:Int,total:Int) {
        super.runTask(k, index, total)
        try {
            val infoLength = HttpProbe.getContentLength(k!!.url)
            val param = k!!
            if (StorageUtil.checkStorageSpaceFor(infoLength)) {
                param.total = (infoLength)
                DownloadSettings.requireInstance()?.downloader?.startDownload(param)
                // A started download reports its own completion.
                return
            } else {
                DownloadSettings.requireInstance()?.downloader?.requestDownloadUrl(param.id, "not enough space", 9)
            }
            DownloadSettings.requireInstance()?.downloader?.onDownloadFinish(param)
            return
        }catch (e:Exception){
            AppLog.debug(this, "execute: $e, ${e.message}")
            // SocketTimeoutException is not a SocketException subclass, so the branches don't
            // overlap: a SocketException maps to 4, a timeout to 5, and any other exception to 6.
            val code = when(e){
                is SocketException -> {4}
                is SocketTimeoutException -> {5}
                else->{6}
            }
            DownloadSettings.requireInstance()?.downloader?.requestDownloadUrl(k!!.id, e.message?:"unknown", code)
        }
        // Reached only after the catch block, because the started-download path and the no-space
        // path both return above.
        DownloadSettings.requireInstance()?.downloader?.onDownloadFinish(k)
    }
}
