package galbetor

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Downloads one task's url into path/fileName over the download client. Bytes already in the file
 * are kept and the rest is asked for with a Range header; a server that answers 200 instead of 206
 * sends the whole file again. Progress is stored about once a second (action 2); the end goes
 * through the task queue as action 5 with status 8, a failure as action 4 with its status.
 */
class JobFetcher(private val task: TaskModel) {

    suspend fun fetch() = withContext(Dispatchers.IO) {
        val clients = HttpClients.getInstance()
        val file = File(task.path, task.fileName)
        try {
            file.parentFile?.mkdirs()
            val done = if (file.exists()) file.length() else 0L
            val request = Request.Builder()
                .url(task.url)
                .apply { if (done > 0) header("Range", "bytes=$done-") }
                .build()
            val call = HttpClients.getOkHttpClient().newCall(request)
            clients.taskExecutor?.putCall(task.id, call)
            call.execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    clients.taskQueue.executeTask(task, DownloadStatus.STATUS_INVALID_LINK, 4)
                    return@withContext
                }
                val append = response.code == 206
                task.progress = if (append) done else 0L
                val length = body.contentLength()
                if (length >= 0) task.total = task.progress + length
                clients.taskQueue.executeTask(task, DownloadStatus.STATUS_DOWNLOAD, 2)
                write(body.byteStream(), file, append)
            }
            if (task.total <= 0) task.total = task.progress
            clients.taskQueue.executeTask(task, 8, 5)
        } catch (e: IOException) {
            coroutineContext.ensureActive()
            val code = when (e) {
                is SocketTimeoutException -> DownloadStatus.STATUS_TIMEOUT
                is SocketException -> DownloadStatus.STATUS_NOT_NETWORK
                else -> DownloadStatus.STATUS_INVALID_LINK
            }
            clients.taskQueue.executeTask(task, code, 4)
        }
    }

    private suspend fun write(input: InputStream, file: File, append: Boolean) {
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
                        HttpClients.getInstance().taskQueue.executeTask(task, DownloadStatus.STATUS_DOWNLOAD, 2)
                    }
                }
            }
        }
        task.speed = 0
    }
}
