/*
 * Static facade that forwards each call unchanged to JobHelpers, except cancelFutureOn, which
 * forwards to FutureBinder.bindToFuture. It covers creating a job under an owner, attaching a
 * disposable handler, cancelling or completing a job given directly or found in a
 * CoroutineContext, and reading the job out of a context. The $default variants take an int mask
 * and a marker object and pass both on exactly as received, so their default-argument handling
 * happens in JobHelpers.
 */
package galbetor;


import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public final class CoroutineBridge {
    public static final Flow2 createJob(Job owner) {
        return JobHelpers.createJob(owner);
    }

    public static Flow2 createJob$default(Job job, int i, Object obj) {
        return JobHelpers.createJob$default(job, i, obj);
    }

    public static final Disposable attachHandler(Job job, Disposable handle) {
        return JobHelpers.attachHandler(job, handle);
    }

    public static final void cancelFutureOn(CancellableContinuation<?> continuation, Future<?> future) {
        FutureBinder.bindToFuture(continuation, future);
    }

    public static final void cancelJob(CoroutineContext context, CancellationException cancellationException) {
        JobHelpers.cancelJob(context, cancellationException);
    }

    public static void cancelJob$default(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        JobHelpers.cancelJob$default(coroutineContext, cancellationException, i, obj);
    }

    public static final void completeJobDirectly(Job job) {
        JobHelpers.completeJobDirectly(job);
    }

    public static final void completeJob(CoroutineContext context) {
        JobHelpers.completeJob(context);
    }

    public static final Job getJob(CoroutineContext context) {
        return JobHelpers.getJob(context);
    }
}
