/*
 * Static forwarding layer over CoroutineJobs: every method passes its arguments through unchanged
 * and returns whatever CoroutineJobs returns, so all behaviour lives there. The methods split into
 * job operations (cancel, await, launch, create a completable handle) and context operations
 * (cancel, ensure active, look up the job, test whether it is active). The $default variants
 * follow Kotlin's default-argument bridge convention, in which the int is a bitmask of the
 * parameters the caller left out and the trailing Object is the convention's marker argument.
 */
package galbetor;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineFacade {
    public static final void cancelScope(kotlinx.coroutines.Job coroutineJob3) {
        CoroutineJobs.cancelScope(coroutineJob3);
    }

    public static final CompletableHandle createAsync(kotlinx.coroutines.Job coroutineJob3) {
        return CoroutineJobs.createAsync(coroutineJob3);
    }

    /**
     * The mask and the marker reach CoroutineJobs untouched, and CoroutineJobs decides which
     * defaults to fill in.
     */
    public static CompletableHandle createAsync$default(kotlinx.coroutines.Job coroutineJob3, int i, Object obj) {
        return CoroutineJobs.createAsync$default(coroutineJob3, i, obj);
    }

    public static final void cancelWithMessage(kotlinx.coroutines.Job coroutineJob3, String str, Throwable th) {
        CoroutineJobs.cancelWithMessage(coroutineJob3, str, th);
    }

    /**
     * The cancellation exception goes through as given; how a null value is treated is up to
     * CoroutineJobs.
     */
    public static final void cancelContext(CoroutineContext context, CancellationException cancellationException) {
        CoroutineJobs.cancelContext(context, cancellationException);
    }

    public static void cancelContext$default(CoroutineContext context, CancellationException cancellationException, int i, Object obj) {
        CoroutineJobs.cancelContext$default(context, cancellationException, i, obj);
    }

    /**
     * Same bridge convention as the other $default methods: each bit set in i stands for one
     * omitted trailing argument.
     */
    public static void cancelWithMessage$default(kotlinx.coroutines.Job coroutineJob3, String str, Throwable th, int i, Object obj) {
        CoroutineJobs.cancelWithMessage$default(coroutineJob3, str, th, i, obj);
    }

    public static final Object awaitCompletion(kotlinx.coroutines.Job coroutineJob3, ContinuationRef continuation) {
        return CoroutineJobs.awaitCompletion(coroutineJob3, continuation);
    }

    public static final JobHandle launchWith(kotlinx.coroutines.Job coroutineJob3, JobHandle jobHandle) {
        return CoroutineJobs.launchWith(coroutineJob3, jobHandle);
    }

    public static final void ensureActive(CoroutineContext context) {
        CoroutineJobs.ensureActive(context);
    }

    /**
     * Returns the job that CoroutineJobs finds in this context, unchanged.
     */
    public static final kotlinx.coroutines.Job getScope(CoroutineContext context) {
        return CoroutineJobs.getScope(context);
    }

    /**
     * The boolean flag and the task are forwarded as given, and CoroutineJobs defines what they
     * mean.
     */
    public static final JobHandle launchTask(kotlinx.coroutines.Job coroutineJob3, boolean z, CancelCallback coroutineTask) {
        return CoroutineJobs.launchTask(coroutineJob3, z, coroutineTask);
    }

    public static final boolean isActive(CoroutineContext context) {
        return CoroutineJobs.isActive(context);
    }

    public static JobHandle launchTask$default(kotlinx.coroutines.Job coroutineJob3, boolean z, CancelCallback coroutineTask, int i, Object obj) {
        return CoroutineJobs.launchTask$default(coroutineJob3, z, coroutineTask, i, obj);
    }
}
