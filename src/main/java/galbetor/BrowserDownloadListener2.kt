/*
 * Handles WebView downloads in one of two ways: blob downloads go straight to a callback, and all
 * other downloads have their MIME type and file name worked out off the main thread before the
 * user is asked to confirm. On confirmation, if the Wi-Fi-only preference is set and the network
 * type equals 1, a second dialog chooses between downloading now and queuing a task that waits for
 * Wi-Fi. In every other case the download starts directly. Each confirmed path plays the
 * navigation animation first, and its callback then creates a task on the IO dispatcher.
 */
package galbetor

import android.app.Activity
import android.content.Context
import android.webkit.DownloadListener
import android.webkit.URLUtil
import com.calculator.velrevel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrowserDownloadListener2(
    private val context: Context,
    private val waitWifiAction: ActionCallback,
    private val animToNavDownload: (Int, Int, () -> Unit) -> Unit,
    private val onBlobStart: (String, String?, String?, String?, Long) -> Unit,
    private val originalUrl: String,
) : DownloadListener {

    companion object {
        private const val TAG: String = "BrowserDownloadListener"
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        // A null URL produces no dialog and no download.
        if (url == null) return

        // URLs with the blob scheme take this branch, and only image MIME types are passed on;
        // other blob downloads are dropped without feedback.
        if (url.startsWith("blob:", ignoreCase = true)) {
            //blob链接只处理图片下载
            if (mimeType?.contains("image") == true) {
                //下载图片
                onBlobStart.invoke(url, userAgent, contentDisposition, mimeType, contentLength)
            }
        } else {
            //先获取文件对应的mime类型
            CoroutineScope(Dispatchers.IO).launch {
                // A content type returned by this fetch takes priority over the mimeType the
                // WebView supplied.
                val contentMeta = MediaHeadFetcher.fetchMediaInfo(url)
                val contentType = contentMeta?.contentType

                var type = contentType ?: mimeType
                var fileName: String? = null
                // Only the generic octet-stream type is repaired: the name comes from the URL
                // first, then from the content disposition, and if neither gives a name the type
                // stays octet-stream.
                if (type == "application/octet-stream") {
                    //通过文件名后缀修复为正确的mime类型
                    fileName = (UrlUtils.getFilename(url)
                        ?: UrlUtils.guessMimeTypeFromContentDisposition(contentDisposition))?.also {
                        type = FileNameParser.getMimeTypeFromFileName(it)
                    }
                }
                // A name found during the repair is kept. Otherwise the name is guessed from the
                // URL, the disposition and the resolved type, so the dialog always has a name to
                // show.
                val filename = fileName ?: URLUtil.guessFileName(url, contentDisposition, type)
                val fileType = FileCategory.helper.getFileType(type)
                DebugLog.debugFull(TAG, "onDownloadStart calculator: url:$url, type:$mimeType, contentType:$contentType, fineTyp:$type,fileType=$fileType")
                // Dialogs are shown on the main thread. If the context is not an Activity, or the
                // activity is no longer alive, the download is silently dropped.
                withContext(Dispatchers.Main) {
                    (context as? Activity)?.takeIf { isActivityAlive(it) }?.let { activity ->
                        val message = activity.resources.getString(R.string.browser_download_title, filename)
                        BrowserConfirmDialog(activity, message, callback = { pos ->
                            if (pos) {
                                val isWifiOnly = DownloadManager3.getInstance()?.prefs?.wifiOnly == true
                                // This is true only when the network type equals 1 and Wi-Fi-only
                                // is on. A null manager or null prefs counts as not Wi-Fi-only.
                                val connected = NetworkTypes.getNetworkType(activity) == 1 && isWifiOnly
                                if (connected) {
                                    val detail = activity.getString(R.string.data_usage_detail, MediaUtils2.formatFileSize(activity, contentLength))
                                    // The callback's boolean picks the branch: true downloads now,
                                    // false queues a waiting task.
                                    BrowserConfirmDialog(activity, R.string.data_usage_warning, detail, R.string.waiting_for_wifi_title, R.string.download, { continue_pos ->
                                        animToNavDownload.invoke(fileType, 0, {
                                            // The choice is reported before either branch runs.
                                            BrowserEventReporter.reportDownloadDataWarning(continue_pos)
                                            if (continue_pos) {
                                                launchDownload(url, filename, type, contentLength, fileType, isWifiOnly)
                                            } else {
                                                CoroutineScope(Dispatchers.IO).launch {
                                                    // Unlike downloadFile, this task is created with the
                                                    // extra arguments 7 and 0 and is never started here.
                                                    // The cast holds because the context was already
                                                    // checked to be an Activity.
                                                    TaskEntity.create(url, (context as Activity).filesDir.path, filename, fileType, 7, 0, originalUrl = originalUrl)
                                                    withContext(Dispatchers.Main) {
                                                        waitWifiAction.invoke()
                                                    }
                                                }
                                            }
                                        })
                                    }).show()
                                } else {
                                    animToNavDownload.invoke(fileType, 0, {
                                        launchDownload(url, filename, type, contentLength, fileType, isWifiOnly)
                                    })
                                }
                            }
                        }).show()
                    }
                }
            }
        }
    }

    /**
     * A null URL is ignored. The work runs in a new IO scope that is not tied to any lifecycle.
     */
    private fun launchDownload(url: String?, fileName: String?, type: String?, contentLength: Long, fileType: Int, isWifiOnly: Boolean) {
        url?.let {
            CoroutineScope(Dispatchers.IO).launch {
                downloadFile(url, fileName, type, contentLength, fileType, isWifiOnly)
            }
        }
    }

    private suspend fun downloadFile(url: String, fileName: String?, type: String?, contentLength: Long, fileType: Int, isWifiOnly: Boolean) {
        // A missing file name is stored as an empty string.
        val task = TaskEntity.create(url, context.filesDir.path, fileName ?: "", fileType, originalUrl = originalUrl)
        // A null type leaves the task's own mimeType unchanged.
        type?.let {
            task.mimeType = type
        }
        task.total = contentLength
        BrowserEventReporter.reportDownloadTypeClick(task.mimeType, task.total, isWifiOnly)
        // The task is started only after its type and size are set and the click is reported.
        DownloadManager3.startTaskById(task.localId)
    }
}
