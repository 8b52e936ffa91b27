/*
 * Runs a coroutine to completion on a waiting thread. joinBlocking loops, draining the optional
 * event loop and parking the thread, while afterCompletion unparks that thread when the coroutine
 * finishes on another one. Once the loop ends, the final state is unwrapped and a handled
 * throwable's cause is rethrown.
 */
package galbetor

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

internal class BlockingCoroutine<T>(parentContext: CoroutineContext, private val thread: Thread, private val eventLoop: EventLoop?) :
    AbstractCoroutine<T>(parentContext, true, true)  {
    override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        // No unpark is needed when completion happens on the blocked thread itself, because the
        // loop checks isCompleted before it parks again.
        if (Thread.currentThread() != thread) {
            currentTimeSource()
            LockSupport.unpark(thread)
        }
    }

    fun joinBlocking(): T {
        var parkNanos: Long
        currentTimeSource()
        try {
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    if (Thread.interrupted()) {
                        // An interrupt cancels the coroutine and surfaces as InterruptedException,
                        // and Thread.interrupted also clears the thread's interrupt flag.
                        val exception = InterruptedException().apply { cancelCoroutine(this) }
                        throw exception
                    }
                    // Runs the event loop's next queued event, then parks no longer than the time
                    // until its next one, or without a time limit when there is no loop.
                    parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                    if (isCompleted) break
                    currentTimeSource()
                    LockSupport.parkNanos(this, parkNanos)
                }
            } finally {
                // The use count raised before the loop is lowered here even when the loop throws.
                eventLoop?.decrementUseCount()
            }
        } finally {
            currentTimeSource()
        }
        val state = this.state.unwrap()
        if (state is HandledThrowable) throw state.cause
        @Suppress("UNCHECKED_CAST") return state as T
    }
}
