package galbetor

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Waits for an OkHttp call in a coroutine: the call is enqueued and the coroutine resumes with its
 * response, or with its failure; cancelling the coroutine cancels the call.
 */
object CallAwait {

    @JvmStatic
    suspend fun await(call: Call): Response = suspendCancellableCoroutine { continuation ->
        val callback = ContinuationCallback(call, continuation)
        // Enqueued through the Firebase Performance wrapper, so the request is traced.
        FirebasePerfOkHttpClient.enqueue(call, callback)
        continuation.invokeOnCancellation { callback.invoke(it) }
    }

    class ContinuationCallback(
        private val call: Call,
        private val continuation: CancellableContinuation<Response>
    ) : Callback {

        override fun onResponse(call: Call, response: Response) {
            continuation.resume(response)
        }

        override fun onFailure(call: Call, e: IOException) {
            // A failure caused by cancelling the coroutine is not reported back to it.
            if (!call.isCanceled()) {
                continuation.resumeWithException(e)
            }
        }

        /** Called when the waiting coroutine is cancelled: the call is cancelled too. */
        fun invoke(cause: Throwable?) {
            try {
                call.cancel()
            } catch (e: Throwable) {
                // nothing left to cancel
            }
        }
    }
}
