/*
 * Helpers for a RealTask download. RealTaskCancelHandler, invoked with a Throwable, resumes the
 * callback's continuation with it unless the OkHttp call is already canceled or the continuation
 * has completed. The two step functions set the task's final m3u8 state: step 4 turns the task
 * into an mp4 result and notifies the publisher, and step 5 reports an error with status 6.
 */
package galbetor

import kotlin.jvm.functions.Function1
import java.io.File
import kotlin.coroutines.resumeWithException
import okhttp3.Call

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
internal suspend fun RealTask.downloadM3u8Step5(resultPair: Pair<Boolean, String>) {
    DownloadManager2.getInstance()?.getCore()?.reportError(
        task.id,
        resultPair.second, 6
    )
    task.status = 6
}

internal suspend fun RealTask.downloadM3u8Step4(tempFile: File, publisher: Publisher2?) {
    Delays.delay(200)

    // The path is read from mimeType, so the deletion must run before mimeType is overwritten.
    val f = File(task.mimeType)
    StorageUtils.deleteRecursively(f)
    task.mimeType = "video/mp4"
    task.fileType = 12
    task.timestamp = tempFile.length()

    publisher?.notifyTaskUpdate(
        task, 8,
        5
    )
    task.status = 8
}
