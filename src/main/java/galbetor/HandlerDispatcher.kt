/*
 * Runs coroutine work on an Android Handler by posting dispatched blocks and delayed resumes to
 * its looper. Each non-immediate dispatcher owns one immediate twin with the same handler and
 * name, and that twin skips posting when the caller is already on that looper. When the handler
 * refuses a post, rejectTask cancels the coroutine context and passes the block to
 * accelerateCurve.
 */
package galbetor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class HandlerDispatcher private constructor(
    private val handler: Handler,
    private val name: String?,
    private val immediate: Boolean
) : CopyableBase(), TimeoutDispatcher {
    constructor(
        handler: Handler,
        name: String? = null
    ) : this(handler, name, false)

    /**
     * Built once per non-immediate instance; the twin refers to itself, so the chain stops after
     * one level.
     */
    private val immediateInstance: HandlerDispatcher = if (immediate) {
        this
    } else {
        HandlerDispatcher(handler, name, true)
    }

    private inner class ResumeRunnable(private val continuation: CancellableContinuation<Unit>) : Runnable {
        override fun run() = with(continuation) { resumeOn(this@HandlerDispatcher, Unit) }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = ResumeRunnable(continuation)
        // Clamp to the largest delay the handler can take
        if (handler.postDelayed(block, timeMillis.coerceAtMost(4611686018427387903L))) {
            // Removing the runnable on cancellation keeps a cancelled coroutine from being resumed
            // later.
            continuation.onCancellation { handler.removeCallbacks(block) }
        } else {
            rejectTask(continuation.context, block)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        if (handler.postDelayed(block, timeMillis.coerceAtMost(4611686018427387903L))) {
            return DisposableHandle { handler.removeCallbacks(block) }
        } else {
            rejectTask(context, block)
        }
        // Reached only after a rejected post, when there is no pending callback to remove.
        return NonDisposableHandle
    }

    override fun copy(): CopyableBase = getImmediate()

    override fun getImmediate(): HandlerDispatcher = immediateInstance

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!handler.post(block)) {
            rejectTask(context, block)
        }
    }

    private fun rejectTask(context: CoroutineContext, block: Runnable) {
        context.cancelContext(CancellationException("The task was rejected, the handler underlying the dispatcher '$this' was closed"))
        accelerateCurve.dispatch(context, block)
    }

    /**
     * Handlers compare by identity, which matches the identityHashCode used in hashCode.
     */
    override fun equals(other: Any?): Boolean = other is HandlerDispatcher && other.handler === handler && other.immediate == immediate

    override fun hashCode() = System.identityHashCode(handler) xor if (immediate) 1231 else 1237

    /**
     * A non-immediate dispatcher always posts; the immediate one posts only when it is called off
     * the handler's looper thread.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = !immediate || Looper.myLooper() != handler.looper

    override fun toString(): String = toStringInternal() ?: (name ?: handler.toString()) + if (immediate) ".immediate" else ""
}
