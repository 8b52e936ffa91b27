package galbetor

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Downloads one task's url into task.file over the download manager's OkHttp client. Bytes
 * already in the file are kept and the rest is asked for with a Range header; a server that
 * answers 200 instead of 206 sends the whole file again. Progress is stored about once a second.
 */
class TaskFetcher(private val task: TaskModel2) {

    suspend fun fetch() = withContext(Dispatchers.IO) {
        val settings = DownloadSettings.requireInstance() ?: return@withContext
        val downloader = settings.downloader
        val file = task.file
        try {
            file.parentFile?.mkdirs()
            val done = if (file.exists()) file.length() else 0L
            val request = Request.Builder()
                .url(task.url)
                .apply { if (done > 0) header("Range", "bytes=$done-") }
                .build()
            val call = settings.okHttpClient.newCall(request)
            downloader?.putCall(task.id, call)
            FirebasePerfOkHttpClient.execute(call).use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    fail(downloader, "http ${response.code}", 6)
                    return@withContext
                }
                val append = response.code == 206
                task.progress = if (append) done else 0L
                val length = body.contentLength()
                if (length >= 0) task.total = task.progress + length
                task.status = DownloadStatus.STATUS_DOWNLOAD
                save()
                write(body.byteStream(), file, append)
            }
            if (task.total <= 0) task.total = task.progress
            // Action 5 with status 8 marks the task finished and tells the list.
            settings.taskQueue.dispatchTask(task, 8, 5)
            downloader?.onDownloadFinish(task)
        } catch (e: IOException) {
            coroutineContext.ensureActive()
            val code = when (e) {
                is SocketTimeoutException -> DownloadStatus.STATUS_TIMEOUT
                is SocketException -> DownloadStatus.STATUS_NOT_NETWORK
                else -> DownloadStatus.STATUS_INVALID_LINK
            }
            fail(downloader, e.message ?: "unknown", code)
        }
    }

    private suspend fun write(input: java.io.InputStream, file: File, append: Boolean) {
        var lastSave = System.currentTimeMillis()
        var lastBytes = task.progress
        input.use { source ->
            FileOutputStream(file, append).use { out ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                while (true) {
                    val read = source.read(buffer)
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    task.progress += read
                    val now = System.currentTimeMillis()
                    if (now - lastSave >= 1000) {
                        task.speed = (task.progress - lastBytes) * 1000 / (now - lastSave)
                        lastSave = now
                        lastBytes = task.progress
                        save()
                    }
                }
            }
        }
        task.speed = 0
    }

    private suspend fun save() {
        TaskSource.update(task.toTaskRecord())
    }

    private suspend fun fail(downloader: DownloadManager2?, message: String, code: Int) {
        downloader?.requestDownloadUrl(task.id, message, code)
        downloader?.onDownloadFinish(task)
    }
}
