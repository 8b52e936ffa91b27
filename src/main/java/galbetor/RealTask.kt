/*
 * Helpers for a RealTask download. RealTaskCancelHandler, invoked with a Throwable, resumes the
 * callback's continuation with it unless the OkHttp call is already canceled or the continuation
 * has completed. Two functions set the task's final m3u8 state: finishM3u8AsMp4 turns the task
 * into an mp4 result and notifies the publisher, and failM3u8Conversion reports an error with status 6.
 */
package galbetor

import kotlin.jvm.functions.Function1
import java.io.File
import kotlin.coroutines.resumeWithException
import okhttp3.Call
import android.media.MediaMetadataRetriever
import com.jeffmony.m3u8library.VideoProcessManager
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http2.ConnectionShutdownException

class RealTask(taskBean: DownloadTask3) {

    var task: DownloadTask3 = taskBean
        private set

    /**
     * 开始异步
     */
    suspend fun run() {

        // A URL containing "m3u8" or an HLS mime type goes through the segment download and merge.
        if (task.url.contains("m3u8") ||
            M3u8Utils.isM3u8ContentType(task.mimeType)){
            downloadM3u8()
        }else{
            download()
        }
    }

    private suspend fun download() {
        AppLogger2.logDebug(this, "run: start")
        val manager = DownloadManager3.getInstance()
        val downloadUrl = task.url
        val taskHelper = manager?.queue
        var downloaded = DownloadSizeCalculator.INSTANCE.getDownloadedSize(task)
        // A positive total is the expected size; once the downloaded bytes reach it, no
        // request is made and the task is marked finished.
        if (task.total <= 0 || task.total > downloaded){
            if (task.fileType == 12 && task.duration == 0L){
                val mmr = MediaMetadataRetriever()
                try {
                    mmr.setDataSource(task.url, mapOf(
                        "Accept-Encoding" to "gzip, deflate, sdch",
                        "Accept" to "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8",
                        "User-Agent" to WebConfig.INSTANCE.defaults.userAgent
                    ))
                    // A missing duration key yields 0; any retriever error is only printed,
                    // leaving duration at 0.
                    task.duration =
                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    mmr.release()
                }
            }

            taskHelper?.updateTask(task, 1, 2)
            task.setStatus(1)

            var inStream: InputStream? = null
            var outStream: FileOutputStream? = null
            try {
                // Data URLs are decoded locally under a time-based name; no request is made.
                if (ImageDataHelper.instance.isBase64DataUrl(downloadUrl)){
                    val name = System.currentTimeMillis().toString() + ".png"
                    task.setMimeType("image/png")
                    task.fileType = 11
                    task.setFileName(name)
                    ImageDataHelper.instance.saveBase64Image(downloadUrl, name, null)
                    taskHelper?.updateTask(task, 8, 5)
                    task.setStatus(8)
                    return
                }
                // Resumes after the bytes already on disk, e.g. 1000 downloaded with total
                // 5000 gives "bytes=1000-5000".
                val rangeString = if (task.total > 0) {
                    "bytes=$downloaded-${task.total}"
                } else {
                    "bytes=$downloaded-"
                }
                val request = Request.Builder().addHeader("RANGE", rangeString).url(downloadUrl).build()
                val call = manager?.httpClient?.newCall(request)!!
                // The call is registered under the task id so the core can cancel it from outside.
                manager!!.downloadCore?.putCall(task.id, call)
                // Suspends until the enqueued call finishes; cancelling the coroutine cancels the
                // call through the same callback object.
                val response = suspendCancellableCoroutine<Response> {
                    val callback = ContinuationCallback(call, it)
                    call.enqueue(callback)
                    it.invokeOnCancellation(callback)
                }
                val body = response.body
                if (body == null || !response.isSuccessful) {
                    body?.close()
                    taskHelper?.reportError(task.id, response.message ?: "unknown error", 6)
                    task.setStatus(6)
                    return
                }
                val fileSplit = task.mimeType.split(Regex("/"))
                var libType = "*"
                var libExt = "*"
                if (fileSplit.size == 2) {
                    libType = fileSplit[0]
                    libExt = fileSplit[1]
                }
                val mediaType = body.contentType()
                val type = mediaType?.type ?: libType
                val subtype = mediaType?.subtype ?: libExt
                task.setMimeType("$type/$subtype")
                // Priority: the body's parsed content type, then the raw Content-Type header, then
                // the original type; a generic octet-stream is replaced by the original type.
                if (mediaType == null) {
                    task.setMimeType(response.header("Content-Type") ?: "$type/$subtype")
                }
                if (task.mimeType == "application/octet-stream"){
                    task.setMimeType("$libType/$libExt")
                }
                AppLogger2.logDebug(this, "run: " + task.mimeType)
                task.fileType = MediaTypes.typeResolver.resolveType(task.mimeType)
                taskHelper?.updateTask(task, 2, 2)
                task.setStatus(2)
                // A name with no dot gets ".mp4" when fileType is 12.
                if (task.fileType == 12 && task.fileName.split(".").size <2){
                    task.setFileName("${task.fileName}.mp4")
                }
                val file = File(task.path, task.fileName)
                if (!file.exists()) {
                    file.parentFile?.mkdirs()
                    file.createNewFile()
                }
                inStream = body.byteStream()
                // Append mode is used only for a partial reply, so resumed bytes follow the existing
                // part of the file; a full reply rewrites it from the start.
                if (response.code != 206) downloaded = 0
                outStream = FileOutputStream(file, response.code == 206)
                val byte = ByteArray(2048)
                var len: Int
                var lastTime = System.currentTimeMillis()
                AppLogger2.logDebug(this, "running: ")
                val contentEncoding = response.header("Content-Encoding")
                // If wrapping fails, the raw stream stays in use.
                if (contentEncoding == "gzip") {
                    try {
                        inStream = GZIPInputStream(inStream)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                var speedCount = 0L

                while (true) {
                    val read = inStream?.read(byte)
                    len = read ?: -1
                    if (read == -1)
                        break
                    outStream.write(byte, 0, len)
                    downloaded += len
                    task.progress = downloaded
                    val curTime = System.currentTimeMillis()
                    speedCount += len
                    if (curTime - lastTime > 1000) {
                        // Division happens before the multiply, e.g. 3000 bytes in 1500 ms gives 2
                        // * 1000 = 2000 per second; fewer bytes than elapsed milliseconds yields
                        // 0.
                        task.speed = speedCount / (curTime - lastTime) * 1000L
                        taskHelper?.updateTask(task, 2, 2)
                        lastTime = curTime
                        speedCount = 0
                        task.setStatus(2)
                    }
                }
                outStream.flush()
                // With no known total, the finished file length becomes the total.
                if (task.total <= 0) {
                    task.total = file.length()
                }
                // Raises progress to the total so the final report shows the full size.
                if (task.progress <= task.total) {
                    task.progress = task.total
                    taskHelper?.updateTask(task, 2, 2)
                    task.setStatus(2)
                }
                if (task.mimeType == "*/*") {
                    // An unknown type is sniffed from the file content.
                    if (ImageDataHelper.instance.isPictureFile(file)) {
                        task.setMimeType("image/*")
                        task.fileType = 11
                    } else {
                        task.setMimeType("*/*")
                    }
                }
                taskHelper?.updateTask(task, 8, 5)
                task.setStatus(8)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                AppLogger2.logDebug(this, "execute: $e, ${e.message}")
                val errorType = if (e is SocketTimeoutException) {
                    5
                } else if (e is SocketException || e is UnknownHostException || e is ConnectionShutdownException || e is IOException) {
                    4
                } else {
                    6
                }
                DownloadManager3.getInstance()?.downloadCore?.updateTask(task, e.message ?: "unknown", errorType)
                task.setStatus(errorType)
            } finally {
                inStream?.close()
                outStream?.close()
                // Runs on every exit, including the early returns for data URLs and a missing
                // body.
                manager?.downloadCore?.onDownloadFinish(task)
            }
        } else {
            taskHelper?.updateTask(task, 8, 5)
            task.setStatus(8)
        }
    }

    /**
     * 下载
     *
     */
    private suspend fun downloadM3u8() {
        AppLogger2.logDebug(this, "run: start m3u8")
        val manager = DownloadManager3.getInstance()
        val taskHelper = manager?.queue
        val downloaded = DownloadSizeCalculator.INSTANCE.getDownloadedSize(task)
        task.progress = downloaded
        var inStream: InputStream? = null
        var outStream: FileOutputStream? = null
        try {
            taskHelper?.updateTask(task, 1, 2)
            //获取下载信息
            val cloneVideo = M3u8Utils.parseM3u8(task.url)
            AppLogger2.logDebug(this,"${cloneVideo.totalLength}---${cloneVideo.duration}---${cloneVideo.firstItemName}")
            // Multiplied by 1000, e.g. 12 becomes 12000.
            task.duration = cloneVideo.totalLength*1000
            taskHelper?.updateTask(task, 1, 2)
            //开始下载
            val listIts = cloneVideo.items
            var start = -1

            // start ends as the index of the last segment file already present, or -1 when none
            // exist.
            listIts.forEachIndexed { index, media ->
                val itsFile = File(task.label,media.videoCacheName)
                if (itsFile.exists()){
                    start = index
                }
            }

            // That last file may be incomplete from an interrupted run, so it is deleted and
            // fetched again; earlier segments are skipped.
            if (start >= 0){
                File(task.label,listIts[start].videoCacheName).delete()
            }

            // Recomputed after the deletion so progress does not count the removed bytes.
            var total:Long = DownloadSizeCalculator.INSTANCE.getDownloadedSize(task)
            task.progress = total

            var lastTime = System.currentTimeMillis()
            var speedCount = 0L
            var len:Int


            for (index in listIts.indices){
                if (index < start)
                    continue

                val media = listIts[index]
                val request = Request.Builder().url(media.videoUrl).build()
                val call = manager?.httpClient?.newCall(request)!!
                manager!!.downloadCore?.putCall(task.id, call)
                val response = suspendCancellableCoroutine<Response> {
                    val callback = ContinuationCallback(call, it)
                    call.enqueue(callback)
                    it.invokeOnCancellation(callback)
                }
                // Only 200 and 206 are accepted; any other code throws, which the catch reports as
                // code 6.
                if (response.code == 200 || response.code == 206){
                    val body = response.body?:throw RuntimeException("INVALID_LINK")
                    val file = File(task.label,media.videoCacheName)
                    if (!file.exists()){
                        AppUtils2.createFile(file)
                    }

                    // the previous segment's streams are replaced below
                    inStream?.close()
                    outStream?.close()
                    inStream = body.byteStream()
                    outStream = FileOutputStream(file,true)
                    val buf = ByteArray(2048)
                    AppLogger2.logDebug(this, "running:" + media.videoUrl)
                    while (true) {
                        val read = inStream?.read(buf)
                        len = read ?: -1
                        if (read == -1) {
                            outStream?.flush()
                            break
                        }
                        outStream?.write(buf, 0, len)
                        total += len
                        task.progress = total
                        val curTime = System.currentTimeMillis()
                        speedCount += len.toLong()
                        if (curTime - lastTime > 1000) {
                            task.speed = speedCount / (curTime - lastTime) * 1000
                            speedCount = 0
                            taskHelper?.updateTask(task, 2, 2)
                            task.setStatus(2)
                            lastTime = System.currentTimeMillis()
                        }
                    }

                }else{
                    response.body?.close()
                    throw RuntimeException("INVALID_LINK")
                }
            }
            if (task.progress <= task.total) {
                task.progress = task.total
                taskHelper?.updateTask(task, 2, 2)
                task.setStatus(2)
            }

            val destanFile = File(task.path, task.fileName)
            val playlistFile = M3u8Utils.writeLocalPlaylist(task.label,cloneVideo)
            val processManager = VideoProcessManager.getInstance()
            // first tells success; second is only logged on failure.
            val result = processManager.transformM3U8ToMp4(playlistFile.absolutePath, destanFile.absolutePath)
            if (result.first) {
                AppLogger2.logDebug(this,"onTransformFinished:${task.fileName}")
                withContext(DispatcherHolder.defaultDispatcher) {
                    finishM3u8AsMp4(destanFile, taskHelper)
                }
            } else {
                AppLogger2.logDebug(this,"onTransformFailed:${task.fileName}--${result.second}")
                //下载m3u8失败，调用该函数错误回调
                withContext(DispatcherHolder.defaultDispatcher) {
                    failM3u8Conversion(result)
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()

            AppLogger2.logDebug(this, "execute: $e, ${e.message}")
            val errorType = if (e is SocketTimeoutException) {
                5
            } else if (e is SocketException || e is UnknownHostException || e is ConnectionShutdownException || e is IOException) {
                // FileNotFoundException is an IOException, so it is checked inside that branch to
                // get code 6 instead of 4.
                if (e is FileNotFoundException) {
                    6
                } else {
                    4
                }
            } else {
                6
            }
            DownloadManager3.getInstance()?.downloadCore?.updateTask(task, e.message ?: "unknown", errorType)
            task.setStatus(errorType)
        } finally {
            inStream?.close()
            outStream?.close()
            manager?.downloadCore?.onDownloadFinish(task)
        }
    }


    /**
     * Serves both as the OkHttp callback and as the coroutine's cancellation handler, so either
     * side can cancel the other.
     */
    class ContinuationCallback(private val call: Call, val continuation: CancellableContinuation<Response>) :
        Callback, (Throwable?) -> Unit {

        override fun onFailure(call: Call, e: IOException) {
            // A failure after cancellation is dropped, so a continuation that is already cancelled
            // is never resumed again.
            if (!call.isCanceled() && !continuation.isCancelled) {
                continuation.resumeWithException(e)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            if (!call.isCanceled() && !continuation.isCancelled) {
                // If the coroutine is cancelled after the response is handed over, the call is
                // cancelled too.
                continuation.resume(response) {
                    if (continuation.isCancelled) {
                        call.cancel()
                    }
                }
            }
        }

        override fun invoke(cause: Throwable?) {
            // Cancellation handlers must not throw, so any error from cancel() is swallowed.
            try {
                call.cancel()
            } catch (ignored: Throwable) {
            }
        }
    }
}


class RealTaskCancelHandler(
    private val call: Call,
    private val callback: RealTask.ContinuationCallback
) : Function1<Throwable, Unit> {
    override operator fun invoke(it: Throwable) {
        if (!call.isCanceled()) {
            val continuation = callback.continuation
            // Resuming a continuation that has already completed throws, so this check is needed
            // before resumeWithException.
            if (!continuation.isCompleted) {
                continuation.resumeWithException(
                    it
                )
            }
        }
    }
}

// Reports the failed m3u8 conversion and marks the task with status 6.
internal suspend fun RealTask.failM3u8Conversion(resultPair: Pair<Boolean, String>) {
    DownloadManager3.getInstance()?.downloadCore?.updateTask(
        task,
        resultPair.second, 6
    )
    task.setStatus(6)
}

internal suspend fun RealTask.finishM3u8AsMp4(tempFile: File, publisher: Publisher?) {
    kotlinx.coroutines.delay(200)

    // The task's own folder (path/id) holds the segments and the local playlist.
    val f = File(task.label)
    StorageUtils.deleteRecursively(f)
    task.setMimeType("video/mp4")
    task.fileType = 12
    task.total = tempFile.length()

    publisher?.updateTask(
        task, 8,
        5
    )
    task.setStatus(8)
}
