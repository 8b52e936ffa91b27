/*
 * Prepares a download task and hands it to the download core. updateStatus calls the base
 * implementation, normalizes the file name, and asks checkIfNeedUpdate whether the media URL must
 * be replaced. That check only acts on tasks of type 12 that are older than one hour and whose
 * page domain matches one of two site checks. For those, it probes the URL with a HEAD request in
 * isUrlEnable. If the probe fails, it re-parses the page at originalUrl and picks the video URL
 * that shares a path segment with the old one. Failures end the task with status code 4, 5 or 6.
 */
package galbetor

import com.calculator.velrevel.R
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URI
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import okhttp3.Request

class StartAction: BaseDownloadTask() {
    private val tag = "FixUrl"

    override suspend fun updateStatus(task: DownloadTask3, status: Int, progress: Int) {
        super.updateStatus(task, status, progress);

        try {
            //修正文件名，有变化时保存
            val newFileName = FileNameResolver.changeNameIfNeed(task.fileName, true)
            // The entity is saved only when the resolver actually changed the name, which avoids a
            // store write on every start.
            if (newFileName != task.fileName) {
                task.setFileName(newFileName)
                TaskScheduler.updateEntity(task.toTaskInfo())
            }

            //检查更新url
            val finalUrl: String = checkIfNeedUpdate(task);
            if (finalUrl.isNotEmpty()) {
                // The update helpers return the localized invalid-resource string as a sentinel
                // when no matching URL is found. It must be caught here so it is never set as the
                // task URL.
                if (finalUrl == getAppString(R.string.error_link_related_to_invalid_resource)) {
                    DownloadManager3.getInstance()?.downloadCore?.updateTask(task, "link error by reset", 6)
                    return
                }

                AppLogger.d(tag, "updateUrl: $finalUrl")
                task.setUrl(finalUrl);
            }
            // A total of zero or less counts as unknown and is fetched from the possibly new URL,
            // so this must run after setUrl.
            if (task.total <= 0) {
                task.total = UrlChecker.getContentLength(task.url)
            }

            DownloadManager3.getInstance()?.downloadCore?.startDownload(task) // 解析成功后开始正式下载

        } catch (e: Exception) {
            // A cancelled coroutine returns without any status update or report.
            if (e is CancellationException) {
                // 协程取消时不更新任何状态
                return
            }

            // 过滤掉常见的网络连接错误，不上报
            val isNetworkError = e is ConnectException || e is UnknownHostException || e is SocketTimeoutException
            
            // Any other exception is reported, including a SocketException that is not a
            // ConnectException.
            if (!isNetworkError) {
                // 只有非网络错误才上报
                CrashReporter.recordException2(e, task.url, task.originalUrl)
            }

            // 本地日志始终记录
            AppLogger.error(this, "execute: $e, ${e.message}")
            //根据不同错误，展示一个错误原因
            if (e is SocketTimeoutException || e is ConnectException) {
                // ConnectException is a subclass of SocketException. Testing it first keeps it on
                // code 5 instead of code 4.
                DownloadManager3.getInstance()?.downloadCore?.updateTask(task, e.message?:"unknown", 5)
            } else if (e is UnknownHostException || e is SocketException) {
                DownloadManager3.getInstance()?.downloadCore?.updateTask(task, e.message?:"unknown", 4)
            } else {
                DownloadManager3.getInstance()?.downloadCore?.updateTask(task, e.message?:"unknown", 6)
            }
        }
    }

    /**
     * Returns an empty string when the URL should stay as it is, a new URL, or the
     * invalid-resource sentinel.
     */
    private suspend fun checkIfNeedUpdate(task: DownloadTask3): String {
        var result = ""
        if (task.fileType != 12) {
            return result
        }

        AppLogger.d(tag, "checkIfNeedUpdate:  step1  current url = (${task.url})")

        //比较时间，一小时内创建的不处理
        if ((System.currentTimeMillis() - task.createTime) <= 3600000L) {
            return result
        }

        //原始url永远都是请求页面的url
        val originalUrl = UrlUtils.getDomain(task.originalUrl)

        //先检查第一类地址，url不可用时更新
        if (UrlChecker.isXvideosDomain(originalUrl)) {
            // If this URL still answers, execution falls through to the second domain check
            // instead of returning.
            val isEnable = isUrlEnable(task.url)
            if (!isEnable) {
                result = updateXnxxUrl(task)
                return result
            }
        }

        //检查xt地址，url不可用时更新
        if (UrlChecker.isXhamsterDomain(originalUrl)) {
            try {
                //特殊地址不处理
                val urlWithoutQuery = task.url.split("?").toTypedArray()[0]
                val path = URI(urlWithoutQuery).path
                val paths = path.split("/").toTypedArray()
                val lastPath = paths[paths.size - 1]
                if (lastPath.contains("_TPL_")) {
                    AppLogger.d(tag, "特殊的 不处理: ${task.url} ")
                    return result
                }
            } catch (_: Exception) {

            }
            var isEnable = isUrlEnable(task.url)

            if (!isEnable ) {
                result = updateXhamsterUrl(task)
            }
        }

        return result
    }

    private suspend fun updateXhamsterUrl(task: DownloadTask3): String {
        // The result stays as the sentinel unless a parsed video URL matches.
        var result: String = getAppString(R.string.error_link_related_to_invalid_resource)
        try {

            //原始url永远都是请求页面的url
            val originalUrl = task.originalUrl

            val html = JsoupHelper.newConnection()
                .header("User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36")
                .url(originalUrl)
                .get()
            val videoInfo = XhamsterParseStrategy().parseVideo(originalUrl, html.html())

            val paths = task.url.split("/").toTypedArray()
            if (paths.size >= 2) {
                val pathLast = paths[paths.size-2]
                AppLogger.d(tag, "target = $pathLast")

                videoInfo?.resourceList?.forEach { resources ->
                    for (video in resources.videos) {
                        if (video.url.contains(pathLast, ignoreCase = false)) {
                            result = video.url
                            return result
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }

        return result
    }


    private suspend fun updateXnxxUrl(task: DownloadTask3): String {
        var result = getAppString(R.string.error_link_related_to_invalid_resource)
        try {
            //原始url永远都是请求页面的url
            val originalUrl = task.originalUrl
            val html = JsoupHelper.newConnection()
                .header("User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36")
                .url(originalUrl)
                .get()
            val videoInfo = XnxxParseStrategy().parseVideo(originalUrl, html.html())
            // Only "/" is used to split, so the last segment keeps any query string. With
            // "x/y/z.mp4?t=1" the target is "z.mp4?t=1".
            val target = task.url.split("/").toTypedArray()[task.url.split("/").toTypedArray().size - 1]
            videoInfo?.resourceList?.forEach { resources ->
                resources.videos.forEach { video ->
                    if (video.url.contains(target, ignoreCase = false)) {
                        result = video.url
                        return result
                    }
                }
            }
        } catch (e: Exception) {

        }

        return result
    }


    private suspend fun isUrlEnable(url: String):Boolean {
        // A missing client counts as unavailable, which makes the caller try an update.
        val client = DownloadManager3.getHttpClient() ?: return false
        var isEnable = false
        try {
            val request = Request.Builder()
                .head()
                .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36")
                .url(url)
                .build()
            
            // isSuccessful is true for 2xx responses, and use closes the response body.
            FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
                isEnable = response.isSuccessful
            }
        } catch (e: Exception) {
            // 请求失败视为不可用
            AppLogger.d(tag, "isUrlEnable: $url")
        }
        // Any exception leaves isEnable false.
        return isEnable
    }

}
