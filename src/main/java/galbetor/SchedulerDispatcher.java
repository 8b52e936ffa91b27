package galbetor;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.scheduling.CoroutineScheduler;

/**
 * Coroutine dispatcher backed by one CoroutineScheduler, built in the constructor from the core
 * size, maximum size, idle time in nanoseconds and name. Normal and yield dispatches both go
 * through the scheduler's static OooOO0 entry with different flag arguments. dispatchWithScheduler
 * passes caller-chosen flags straight to OooO, and the scheduler itself serves as the Executor.
 */
public abstract class SchedulerDispatcher
extends ExecutorDispatcher {
    private final int corePoolSize;
    private final String schedulerName;
    private CoroutineScheduler scheduler;
    private final long idleTimeNanos;
    private final int maxPoolSize;

    public SchedulerDispatcher(int n, int n2, long l, String string) {
        this.corePoolSize = n;
        this.maxPoolSize = n2;
        this.idleTimeNanos = l;
        this.schedulerName = string;
        // Must come after the four assignments, because createScheduler reads those fields.
        this.scheduler = this.createScheduler();
    }

    private final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(this.corePoolSize, this.maxPoolSize, this.idleTimeNanos, this.schedulerName);
    }

    @Override
    public void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // Non-yield dispatch: the flags are false and false, with 6 as the trailing int argument.
        CoroutineScheduler.OooOO0(this.scheduler, runnable, false, false, 6, null);
    }

    public final void dispatchWithScheduler(Runnable runnable, boolean bl, boolean bl2) {
        // Lets callers set both boolean flags themselves instead of using the fixed values that
        // dispatch and dispatchYield pass.
        this.scheduler.OooO(runnable, bl, bl2);
    }

    @Override
    public Executor getExecutor() {
        return this.scheduler;
    }

    @Override
    public void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        // Differs from dispatch only in the second flag, true, and the trailing int, 2.
        CoroutineScheduler.OooOO0(this.scheduler, runnable, false, true, 2, null);
    }
}
