/*
 * Runs queued and delayed tasks on one shared, lazily started daemon thread that exits after
 * staying idle for a keep-alive period and is started again when work remains. The shared
 * debugStatus field drives the lifecycle: 1 means active, 2 or 3 count as a requested shutdown,
 * and 4 means shut down. Once the status is 4, enqueue rejects new tasks. The keep-alive comes
 * from a system property and defaults to 1000 ms.
 */
package galbetor;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

public final class BackgroundEventLoop extends EventLoopBase implements Runnable {
    private static volatile Thread _thread;
    private static volatile int debugStatus;
    private static final long keepAliveNanos;
    public static final BackgroundEventLoop INSTANCE = new BackgroundEventLoop();

    static {
        ReferenceCountedTask.incrementUseCountDefault(INSTANCE, false, 1, null);
        Long keepAlive;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Reading a system property can throw SecurityException; in that case the default of 1000
        // ms is used. Example: a property value of 500 gives keepAliveNanos = 500,000,000.
        try {
            keepAlive = Long.getLong("kotlinx.coroutines.DefaultExecutor.keepAlive", 1000L);
        } catch (SecurityException unused) {
            keepAlive = 1000L;
        }
        keepAliveNanos = timeUnit.toNanos(keepAlive);
    }

    private BackgroundEventLoop() {
    }

    private final synchronized void shutdownAndNotify() {
        // Acts only after a shutdown request: it sets the status to 3, clears the queues and wakes
        // every thread waiting on this monitor.
        if (!isShutdownRequested()) {
            return;
        }
        debugStatus = 3;
        resetQueues();
        notifyAll();
    }

    private final synchronized Thread ensureThread() {
        Thread currentThread;
        currentThread = _thread;
        // Synchronized, so two racing callers cannot start two threads; the daemon flag keeps the
        // thread from holding the JVM open.
        if (currentThread == null) {
            currentThread = new Thread(this, "kotlinx.coroutines.DefaultExecutor");
            _thread = currentThread;
            currentThread.setDaemon(true);
            currentThread.start();
        }
        return currentThread;
    }

    private final boolean isShutdown() {
        return debugStatus == 4;
    }

    private final boolean isShutdownRequested() {
        int status = debugStatus;
        return status == 2 || status == 3;
    }

    private final synchronized boolean tryActivate() {
        // Returns false on a requested shutdown, which makes run exit before it processes
        // anything.
        if (isShutdownRequested()) {
            return false;
        }
        debugStatus = 1;
        notifyAll();
        return true;
    }

    private final void rejectAfterShutdown() {
        throw new RejectedExecutionException("DefaultExecutor was shut down. This error indicates that Dispatchers.shutdown() was invoked prior to completion of exiting coroutines, leaving coroutines in incomplete state. Please refer to Dispatchers.shutdown documentation for more details");
    }

    @Override
    public Disposable scheduleDelayed(long timeMillis, Runnable block, CoroutineContext context) {
        return scheduleDelayedRunnable(timeMillis, block);
    }

    @Override
    protected Thread getWorkerThread() {
        Thread thread = _thread;
        return thread == null ? ensureThread() : thread;
    }

    @Override
    protected void rescheduleDelayed(long now, DelayedTask delayedTask) {
        // Any delayed task that would be rescheduled here is rejected with
        // RejectedExecutionException.
        rejectAfterShutdown();
    }

    @Override
    public void enqueue(Runnable runnable) {
        if (isShutdown()) {
            rejectAfterShutdown();
        }
        super.enqueue(runnable);
    }

    @Override
    public void run() {
        ThreadLocalHolder.INSTANCE.setCurrent(this);
        TimeSourceHook.onEventLoopStep();
        try {
            if (!tryActivate()) {
                return;
            }
            // The deadline stays at MAX_VALUE while work is pending and is set to now plus the
            // keep-alive at the first idle pass.
            long deadline = Long.MAX_VALUE;
            while (true) {
                // Clears a pending interrupt, because a set interrupt flag makes
                // LockSupport.parkNanos return at once and would spin the loop.
                Thread.interrupted();
                long parkNanos = processNextEvent();
                // MAX_VALUE is treated as idle. Example: with a keep-alive of 1000 ms, the first
                // idle pass at time t sets the deadline to t+1e9 ns, and the thread parks for at
                // most the time left. When the time left reaches 0 or less, the thread exits.
                if (parkNanos == Long.MAX_VALUE) {
                    TimeSourceHook.onEventLoopStep();
                    long nanoTime = System.nanoTime();
                    if (deadline == Long.MAX_VALUE) {
                        deadline = keepAliveNanos + nanoTime;
                    }
                    long remaining = deadline - nanoTime;
                    if (remaining <= 0) {
                        return;
                    } else {
                        parkNanos = NumberRanges.min(parkNanos, remaining);
                    }
                } else {
                    // Any work found resets the deadline, so the keep-alive counts from the start
                    // of the latest idle stretch.
                    deadline = Long.MAX_VALUE;
                }
                if (parkNanos > 0) {
                    if (isShutdownRequested()) {
                        return;
                    }
                    TimeSourceHook.onEventLoopStep();
                    LockSupport.parkNanos(this, parkNanos);
                }
            }
        } finally {
            // _thread is cleared first so that getWorkerThread below builds a fresh thread when
            // canCompleteNow reports remaining work.
            _thread = null;
            shutdownAndNotify();
            TimeSourceHook.onEventLoopStep();
            if (!canCompleteNow()) {
                getWorkerThread();
            }
        }
    }

    @Override
    public void shutdown() {
        // Sets status 4 before the base shutdown, so enqueue rejects from that point on.
        debugStatus = 4;
        super.shutdown();
    }
}
