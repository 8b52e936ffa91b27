/*
 * Runs queued and delayed tasks on one lazily started daemon thread, parking between events and
 * letting that thread end once it has been idle for the keep-alive period. run registers the loop,
 * repeatedly calls processNextEvent and parks for the wait it returns; its finally block clears
 * the thread reference, acknowledges any shutdown request and starts a new thread if tasks remain.
 * debugStatus moves through the four status constants, and the synchronized tryBeginRun,
 * ensureThread and signalShutdown make those transitions under the object's monitor and wake its
 * waiters with notifyAll. Once the status is completed, enqueue throws RejectedExecutionException,
 * and reschedule throws it on every call.
 */
package galbetor

import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

private const val RUNNING = 1
private const val SHUTDOWN_REQUESTED = 2
private const val SHUTDOWN_ACKNOWLEDGED = 3
private const val SHUTDOWN_COMPLETED = 4

object BackgroundEventLoop : EventLoopBase(), Runnable {

    override fun invokeOnTimeout(timeMillis: Long, runnable: Runnable, context: CoroutineContext): DisposableHandle =
        scheduleInvokeOnTimeout(timeMillis, runnable)

    /**
     * Always throws, so a delayed task is never moved to another loop from here.
     */
    override fun reschedule(timeMillis: Long, task: EventLoopBase.DelayedTask) {
        throwRejected()
    }

    override fun run() {
        EventLoopRegistry.setEventLoop(this)
        TimeSources.current()
        try {
            // When a shutdown has been requested the loop body is skipped, but the finally block
            // still clears the thread and acknowledges the request.
            if (!tryBeginRun()) return
            // Long.MAX_VALUE means no idle period is being timed yet.
            var deadline = Long.MAX_VALUE
            while (true) {
                Thread.interrupted() // reset interruption flag
                var wait = processNextEvent()
                // A wait of Long.MAX_VALUE means nothing is pending, so the idle deadline starts
                // on the first such pass; with the default 1000 ms keep-alive and now at
                // 5,000,000,000 ns, the deadline is 6,000,000,000 ns and the thread returns once a
                // pass finds it reached while still idle.
                if (wait == Long.MAX_VALUE) {
                    TimeSources.current()
                    val now = System.nanoTime()
                    if (deadline == Long.MAX_VALUE) deadline = keepAliveNanos + now
                    val waitNs = deadline - now
                    if (waitNs <= 0) return
                    wait = wait.coerceAtMost(waitNs)
                } else {
                    // Any pending work restarts idle timing from zero on the next empty pass.
                    deadline = Long.MAX_VALUE // reset deadline for keep alive
                }
                if (wait > 0) {
                    // Checked right before parking, so a shutdown request ends the loop instead of
                    // sleeping through it.
                    if (isShutdownRequested) return
                    TimeSources.current()
                    LockSupport.parkNanos(this, wait)
                }
            }
        } finally {
            // Cleared before the restart check so that reading thread starts a fresh thread rather
            // than returning this dying one.
            _thread = null // this thread is dead
            signalShutdown()
            TimeSources.current()
            // start a new thread if tasks are still queued
            if (!isEmpty()) thread
        }
    }

    /**
     * Reads the volatile field without locking and only falls into the synchronized path when no
     * thread exists.
     */
    override val thread: Thread
        get() = _thread ?: ensureThread()

    @Synchronized
    private fun ensureThread(): Thread {
        // Rechecked under the lock so that two concurrent callers cannot both start a thread.
        var thread = _thread
        if (thread == null) {
            thread = Thread(this, "kotlinx.coroutines.DefaultExecutor")
            _thread = thread
            thread.contextClassLoader = javaClass.classLoader
            // Daemon, so this thread does not keep the JVM alive on its own.
            thread.isDaemon = true
            thread.start()
        }

        return thread
    }


    /**
     * Both requested and acknowledged count, so the loop stays stopped after signalShutdown has
     * run.
     */
    private val isShutdownRequested: Boolean
        get() {
            val status = debugStatus
            return status == SHUTDOWN_REQUESTED || status == SHUTDOWN_ACKNOWLEDGED
        }


    private val isShutdownCompleted: Boolean
        get() = debugStatus == SHUTDOWN_COMPLETED


    @Synchronized
    private fun tryBeginRun(): Boolean {

        if (isShutdownRequested) return false
        // Overwrites whatever status other than requested or acknowledged was there, including
        // completed.
        debugStatus = RUNNING

        (this as java.lang.Object).notifyAll()
        return true
    }


    init {
        incrementUseCount()
    }

    /**
     * The keep-alive is read in milliseconds from a system property, defaults to 1000, falls back
     * to 1000 when reading properties is denied, and is kept in nanoseconds.
     */
    private val keepAliveNanos = TimeUnit.MILLISECONDS.toNanos(try {
        java.lang.Long.getLong("kotlinx.coroutines.DefaultExecutor.keepAlive", 1000L) // in milliseconds
    } catch (e: SecurityException) {
        1000L
    })

    @Volatile
    private var debugStatus = 0

    override fun shutdown() {
        // Set before the base shutdown so that any enqueue from then on is rejected.
        debugStatus = SHUTDOWN_COMPLETED
        super.shutdown()
    }


    @Synchronized
    private fun signalShutdown() {
        // Acts only on a pending request: it marks it acknowledged, empties the queues and wakes
        // threads waiting on this object.
        if (!isShutdownRequested) return
        debugStatus = SHUTDOWN_ACKNOWLEDGED
        resetQueues()
        (this as java.lang.Object).notifyAll()
    }

    override fun toString(): String = "DefaultExecutor"

    @Volatile
    private var _thread: Thread? = null

    override fun enqueue(runnable: Runnable) {
        if (isShutdownCompleted) throwRejected()
        super.enqueue(runnable)
    }

    private fun throwRejected() {
        throw RejectedExecutionException(
            "DefaultExecutor was shut down. " +
                    "This error indicates that Dispatchers.shutdown() was invoked prior to completion of exiting coroutines, leaving coroutines in incomplete state. " +
                    "Please refer to Dispatchers.shutdown documentation for more details"
        )
    }
}
