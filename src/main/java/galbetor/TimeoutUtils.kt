package galbetor

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Creates the [TimeoutCancellationException] reported when [coroutine] exceeds its [time] limit.
 */
fun createTimeoutException(time: Long, delay: DelayScheduler, coroutine: CoroutineJob): TimeoutCancellationException {
    // For example, time 500 gives "Timed out waiting for 500 ms".
    val message = "Timed out waiting for " + time + " ms"
    return TimeoutCancellationException(message, coroutine)
}

/**
 * Runs a given suspending [block] of code inside a coroutine with a specified [timeMillis] time limit.
 * If the timeout is exceeded, the [operation][block] will be cancelled throw [TimeoutCancellationException].
 */
suspend fun <T> withTimeout(timeMillis: Long, block: Invoker): T {
    // A zero or negative limit throws before the coroutine suspends.
    if (timeMillis <= 0) throw TimeoutCancellationException("Timed out immediately")
    // Returns either the block's result directly or the suspended marker.
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        setupTimeout(TimedTask(timeMillis, uCont), block)
    }
}

/**
 * Runs a given suspending block of code inside a coroutine with a specified timeout and throws a
 * [TimeoutCancellationException] if timeout was exceeded.
 * If the given [timeMillis] is negative or zero, [TimeoutCancellationException] is thrown immediately.
 *
 * @param timeMillis timeout time in milliseconds.
 */
@Suppress("RemoveExplicitTypeArguments")
suspend fun <T> withTimeoutMillis(timeMillis: Long, block: Invoker): T =
    withTimeout<T>(timeMillis.toDelayMillis(), block)

/**
 * Runs a given suspending block of code inside a coroutine with a specified timeout and returns
 * `null` if this timeout was exceeded.
 * If the given [timeMillis] is negative or zero, `null` is returned immediately.
 *
 * The sibling function that throws an exception when a timeout is exceeded is [withTimeoutMillis].
 *
 * @param timeMillis timeout time in milliseconds.
 */
@Suppress("RemoveExplicitTypeArguments")
suspend fun <T> withTimeoutOrNullMillis(timeMillis: Long, block: Invoker): T? =
    withTimeoutOrNull<T>(timeMillis.toDelayMillis(), block)

/**
 * Runs a given suspending [block] of code inside a coroutine with a specified [timeMillis] time limit
 * and returns `null` if this timeout was exceeded.
 * If the given [timeMillis] is negative or zero, `null` is returned immediately.
 *
 * The sibling function that throws an exception when a timeout is exceeded is [withTimeout].
 */
suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: Invoker): T? {
    // A zero or negative limit returns null without suspending or running the block.
    if (timeMillis <= 0L) return null

    // Holds this call's task so the catch below can tell its own timeout from one thrown by a
    // nested timeout.
    var coroutine: TimedTask<T?>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timedTask = TimedTask(timeMillis, uCont)
            // Assigned before the block starts, so a timeout raised while it runs can already be
            // matched.
            coroutine = timedTask
            setupTimeout(timedTask, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Return null if it's our exception, otherwise propagate it upstream (e.g. in case of nested withTimeouts)
        if (e.coroutine === coroutine) {
            return null
        }
        throw e
    }
}

private fun <T> setupTimeout(
    coroutine: TimedTask<T>,
    block: Invoker
): Any? {
    // schedule cancellation of this coroutine on time
    val cont = coroutine.continuation
    val context = cont.context
    // The timeout is scheduled before the block starts, so a block that suspends at once is still
    // covered.
    val disposeOnCompletion = context.delayFrom().invokeOnTimeout(coroutine.timeMillis, coroutine, coroutine.context)
    // The scheduled timeout is disposed when the task completes, so a finished block is not
    // cancelled afterwards.
    coroutine.disposeOnCompletion(disposeOnCompletion)
    // start the block undispatched in the current context
    return coroutine.startUndispatchedOrReturnIndirect(coroutine, block)
}
