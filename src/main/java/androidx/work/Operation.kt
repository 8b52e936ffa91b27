/*
 * Suspends until an Operation's result future finishes, then returns its SUCCESS state. A failure
 * is rethrown as its underlying cause, and a cancelled future cancels the caller.
 */
package androidx.work

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend inline fun Operation.await(): Operation.State.SUCCESS {
    val future = result
    // If the future has already completed, its value is read straight away without suspending or
    // registering a listener.
    if (future.isDone) {
        try {
            return future.get()
        } catch (error: ExecutionException) {
            throw error.cause ?: error
        }
    }

    return suspendCancellableCoroutine { continuation ->
        future.addListener(
            {
                try {
                    continuation.resume(future.get())
                } catch (error: ExecutionException) {
                    continuation.resumeWithException(error.cause ?: error)
                } catch (error: CancellationException) {
                    continuation.cancel(error)
                }
            },
            DirectExecutor.INSTANCE,
        )
        // Cancelling the coroutine also cancels the future, without interrupting work that is
        // already running.
        continuation.invokeOnCancellation { future.cancel(false) }
    }
}
