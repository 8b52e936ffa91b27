/*
 * Couples a coroutine job with a channel: each channel operation is forwarded unchanged to the
 * wrapped delegate, while cancellation reaches both the delegate and the job. cancel skips work
 * when the job is already cancelled and otherwise routes to cancelWith. cancelWith converts the
 * cause, cancels the delegate, then cancels the job. Subclasses reach the delegate through
 * getDelegate to close it from their completion callbacks.
 */
package galbetor;


import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.JobSupport;
import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.JobCancellationException;
import kotlin.Unit;

public class ChannelWrapper<E> extends CoroutineJobBase<Unit> implements Channel2<E> {
    private final Channel2<E> delegate;

    public ChannelWrapper(CoroutineContext parentContext, Channel2<E> delegate, boolean initParentJob, boolean active) {
        super(parentContext, initParentJob, active);
        this.delegate = delegate;
    }

    @Override
    public Object send(E element, CoroutineContinuation<? super Unit> continuation) {
        return delegate.send(element, continuation);
    }

    @Override
    public final void cancel(CancellationException cause) {
        // A repeated cancel is a no-op, so the delegate is cancelled at most once through this
        // path.
        if (isCancelled())
            return;

        // A null cause is replaced with a JobCancellationException that carries the job's standard
        // message and this job, so cancelWith always receives a non-null cause.
        this.cancelWith(cause != null ? cause
                : new JobCancellationException(JobSupport.cancellationExceptionMessage(this), null, this));
    }

    @Override
    public void invokeOnClose(UnaryFunction<? super Throwable, Unit> handler) {
        delegate.invokeOnClose(handler);
    }

    @Override
    public Object trySend(E element) {
        return delegate.trySend(element);
    }

    @Override
    public Object poll() {
        return delegate.poll();
    }

    @Override
    public Object receiveCatching(CoroutineContinuation<? super ChannelResult<? extends E>> continuation) {
        Object result = this.delegate.receiveCatching(continuation);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return result;
    }

    @Override
    public Object receive(CoroutineContinuation<? super E> continuation) {
        return delegate.receive(continuation);
    }

    @Override
    public boolean close(Throwable cause) {
        return delegate.close(cause);
    }

    @Override
    public boolean isClosedForSend() {
        return delegate.isClosedForSend();
    }

    @Override
    public void cancelWith(Throwable cause) {
        // Turns any Throwable into a CancellationException. Mask 1 means the message argument
        // takes its default.
        CancellationException cancellationException = JobSupport.toCancellationException$default(this, cause, null, 1, null);
        // The delegate is cancelled before the job, so pending senders and receivers on the
        // channel are failed before the job's own cancellation runs.
        delegate.cancel(cancellationException);
        cancelCoroutine(cancellationException);
    }

    @Override
    public SuspendIterator<E> iterator() {
        return delegate.iterator();
    }

    protected final Channel2<E> getDelegate() {
        return delegate;
    }

    @Override
    public boolean offer(E element) {
        return delegate.offer(element);
    }
}
