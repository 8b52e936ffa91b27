/*
 * Handles WebView download requests by settling a MIME type and file name on an IO coroutine, then
 * asking the user to confirm on the main thread, with a storage permission request first if
 * needed. Confirming runs a data-usage check that either starts the download now or creates a task
 * and calls waitWifi. Network, file and reporting work runs on Dispatchers.IO, and dialogs and the
 * waitWifi callback run on Dispatchers.Main. The companion functions take the listener as a
 * parameter so they can call its private startDownload.
 */
package galbetor

import android.app.Activity
import android.content.Context
import android.webkit.DownloadListener
import android.webkit.URLUtil
import com.renrafen.velrevel.browser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 浏览器文件下载监听器
 * 
 * 作用：
 * 1. 监听 WebView 中的文件下载请求
 * 2. 显示下载确认对话框
 * 3. 处理下载任务的创建和启动
 * 4. 检查网络和存储权限
 * 
 * @param mContext 上下文
 * @param waitWifi 等待WiFi的回调函数
 * 
 * 知识点：
 * 1. DownloadListener：WebView 文件下载监听接口
 * 2. Dispatchers：协程调度器
 * 3. NetworkTypes：网络类型检测
 * 4. StorageUtil：存储工具类
 */
class BrowserDownloadListener(
    private val mContext: Context,
    private val waitWifi: Invokable
): DownloadListener {

    companion object {
        /**
         * 显示数据使用提示对话框
         * 
         * @param contentLength 文件大小
         * @param checkDataUsage 是否检查数据使用
         * 
         * 知识点：
         * 1. NetworkTypes.getNetworkType：获取当前网络类型
         * 2. MediaFileUtils.formatFileSize：格式化文件大小显示
         * 3. Browser2ConfirmDialog：确认对话框
         */
        private fun showDataUsageDialog(
            context: Activity,
            contentLength: Long,
            browserDownloadListener: BrowserDownloadListener,
            url: String,
            fileName: String,
            mimeType: String?,
            checkDataUsage: Boolean,
        ) {
            // When checkDataUsage is false, as when the confirm dialog reports a decline, nothing
            // happens and no task is created.
            if(checkDataUsage) {
                val instance = DownloadSettings.requireInstance()
                // A missing DownloadSettings instance counts as a restricted network.
                val networkUnlimited = instance?.isNetworkUnrestricted() ?: false
                // The download starts at once when the network type is anything other than 1 or
                // the settings report an unrestricted network; only type 1 on a restricted network
                // shows the warning.
                if (NetworkTypes.getNetworkType(context) != 1 || networkUnlimited) {
                    browserDownloadListener.startDownload(url, fileName, mimeType, contentLength, networkUnlimited)
                } else {
                    // 显示数据使用提示
                    val msg = context.getString(R.string.data_usage_detail, MediaFileUtils.formatFileSize(context, contentLength))
                    val dialog = Browser2ConfirmDialog(context, R.string.data_usage_warning,
                        msg, R.string.waiting_for_wifi_title, R.string.download) {

                        // The user's choice is reported before acting on it, whichever button was
                        // pressed.
                        BrowserEventReporter.reportDownloadDataWarning(it)
                        if(it) {
                            browserDownloadListener.startDownload(url, fileName, mimeType, contentLength, networkUnlimited)
                        } else {
                            // On decline, a task is created with the extra arguments 7 and 0 but
                            // not resumed, and waitWifi is called only after creation finishes.
                            CoroutineScope(Dispatchers.IO).launch {
                                val dir = StorageUtil.getBrowserDirectory()
                                DownloadTask.createTask(url, dir.absolutePath, fileName, FileCategory.getFileType(mimeType), 7, 0)
                                withContext(Dispatchers.Main) {
                                    // waitWifi is the Invokable passed to the constructor, run on
                                    // the main thread.
                                    browserDownloadListener.waitWifi()
                                }
                            }
                        }
                    }
                    dialog.show()
                }
            }
        }

        /**
         * 启动下载并处理数据使用确认
         * 
         * @param context 上下文
         * @param contentLength 文件大小
         * @param checkDataUsage 是否检查数据使用
         */
        fun startDownloadWithDataCheck(
            context: Activity,
            contentLength: Long,
            browserDownloadListener: BrowserDownloadListener,
            url: String,
            fileName: String,
            mimeType: String?,
            checkDataUsage: Boolean,
        ) {
            // Only forwards its arguments, giving outside callers a public entry to the private
            // dialog logic.
            showDataUsageDialog(context, contentLength, browserDownloadListener, url, fileName, mimeType, checkDataUsage)
        }
    }

    /**
     * 下载文件
     * 
     * @param url 下载链接
     * @param fileName 文件名
     * @param mimeType 媒体类型
     * @param contentLength 文件大小
     * 
     * 知识点：
     * 1. StorageUtil.getBrowserDirectory：获取浏览器下载目录
     * 2. FileCategory.getFileType：根据媒体类型获取文件类型
     * 3. DownloadSettings.resumeTask：恢复下载任务
     */
    private suspend fun downloadFile(url: String, fileName: String, mimeType: String?, contentLength: Long, networkUnlimited: Boolean) {
        // 获取文件类型
        val type = FileCategory.getFileType(mimeType)

        // 获取下载目录
        val dir = StorageUtil.getBrowserDirectory()
        
        // This uses the four-argument createTask, unlike the six-argument call on the decline
        // path.
        val task = DownloadTask.createTask(url, dir.absolutePath, fileName, type)
        // A null mimeType leaves whatever mimeType createTask gave the task.
        if (mimeType != null) {
            task.mimeType = mimeType
        }
        // The size passed in from onDownloadStart is stored as the task total without any check.
        task.total = contentLength
        // The last argument is the inverse of networkUnlimited, so it is true when the network is
        // restricted or no settings instance exists.
        BrowserEventReporter.reportDownloadTypeClick(task.mimeType, task.total, !networkUnlimited)
        // Creating the task does not start the transfer; it begins only once resumeTask is called
        // with its id.
        DownloadSettings.resumeTask(task.taskId) // 恢复下载任务
    }

    /**
     * 显示下载确认对话框
     * 
     * @param context 上下文
     * @param url 下载链接
     * @param contentLength 文件大小
     * @param mimeType 媒体类型
     * @param fileName 文件名
     *
     * 知识点：
     * 1. Resources.getString：获取资源字符串
     */
    private fun showDownloadDialog(context: Activity, url: String, contentLength: Long, mimeType: String?, fileName: String) {
        // The title string is formatted with the file name, despite the variable's name.
        val titleId = context.resources.getString(R.string.browser_download_title, fileName)

        // Confirming goes on to the data-usage check before the download starts.
        val dialog = Browser2ConfirmDialog(context, title = titleId) { confirmed ->
            startDownloadWithDataCheck(context, contentLength, this, url, fileName, mimeType, confirmed)
        }

        // The dialog's callback passes its boolean result on, so a declined dialog reaches
        // showDataUsageDialog with checkDataUsage false and does nothing.
        dialog.show()
    }

    /**
     * 启动下载
     * 
     * @param url 下载链接
     * @param fileName 文件名
     * @param mimeType 媒体类型
     * @param contentLength 文件大小
     */
    private fun startDownload(url: String?, fileName: String, mimeType: String?, contentLength: Long, networkUnlimited: Boolean
    ) {
        // A null url is dropped without starting anything.
        if(url != null) {
            // The task is created and resumed off the main thread, as downloadFile is a suspend
            // function doing storage work.
            CoroutineScope(Dispatchers.IO).launch {
                downloadFile(url, fileName, mimeType, contentLength, networkUnlimited)
            }
        }
    }

    /**
     * 下载开始回调
     * 
     * @param url 下载链接
     * @param userAgent 用户代理
     * @param contentDisposition 内容处置头
     * @param mimetype 媒体类型
     * @param contentLength 文件大小
     * 
     * 知识点：
     * 1. URLUtil.guessFileName：猜测文件名
     * 2. 权限检查：在协程中检查权限
     * 3. 用户体验：显示下载确认对话框
     */
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // A null url is ignored before any network request is made.
        if(url == null) {
            return
        }

        // 在协程中处理权限检查
        CoroutineScope(Dispatchers.IO).launch {
            //fetch contentType
            val info = ResourceHeadCache.fetchHeadInfo(url)
            // If the HEAD lookup returns null, the type falls back to the mimetype given by the
            // WebView.
            val contentType = info?.contentType
            // 从链接或内容处置头中得到的文件名，仅在类型为 application/octet-stream 时获取
            var guessedFileName: String? = null
            // The HEAD content type takes precedence over the WebView mimetype; both null leave
            // type null.
            val type =
                (contentType?: mimetype).let {
                    // Only the generic application/octet-stream type is refined from the URL or
                    // the Content-Disposition header.
                    if(it == "application/octet-stream") {
                        var ext = UrlUtils.guessMimeType(url)?: UrlUtils.guessMimeTypeFromContentDisposition(contentDisposition)
                        // The same guessed value is kept as guessedFileName, so when it is
                        // non-null it replaces URLUtil.guessFileName below.
                        guessedFileName = ext
                        if(ext != null) {
                            // An empty lookup result keeps application/octet-stream, e.g. an
                            // unknown guess still yields the generic type.
                            MimeTypeUtils.getMimeType(ext).ifEmpty { it }
                        } else {
                            it
                        }
                    } else {
                        it
                    }
                }

            AppLog.debugFull("BrowserDownloadListener", "onDownloadStart: acme url:${url}, type:${mimetype}, origin contentType:${contentType}, contentType:${type}")

            // 猜测文件名
            val fileName = guessedFileName ?: URLUtil.guessFileName(url, contentDisposition, type)
            // Dialogs and permission requests must run on the main thread, so control switches
            // back here.
            withContext(Dispatchers.Main) {
                // A Context that is not an Activity, or an Activity no longer alive, drops the
                // request silently.
                if (mContext is Activity && isActivityAlive(mContext)) {
                    if (StorageUtil.hasStoragePermission()) {
                        showDownloadDialog(mContext, url, contentLength, type, fileName)
                    } else {
                        // The dialog is shown from the permission callback, so it appears only if
                        // that callback is invoked.
                        StorageUtil.requestStoragePermission(mContext, {
                            showDownloadDialog(mContext, url, contentLength, type, fileName)
                        })
                    }
                }
            }
        }
    }
}
