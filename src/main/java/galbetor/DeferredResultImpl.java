/*
 * Deferred result under an optional parent job that is completed with a value or a failure through
 * tryResume. Readers get the outcome through getResult or by suspending on it.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

final class DeferredResultImpl extends DeferredBase implements ResumableContinuation {
    public DeferredResultImpl(kotlinx.coroutines.Job parent) {
        super(true);
        // Links this deferred to the parent job, which is null when it is created through
        // ContinuationFactory's default helper.
        initParent(parent);
    }

    @Override
    public boolean resumeValue(Object value) {
        return tryResume(value);
    }

    @Override
    public boolean resumeFailure(Throwable exception) {
        // Failures are wrapped in HandledThrowable so they can be told apart from ordinary values.
        return tryResume(new HandledThrowable(exception, false, 2, null));
    }

    @Override
    public Object getResult() {
        return getInternalResult();
    }

    @Override
    public Object suspendOnce(Continuation completion) {
        Object result = awaitInternal(completion);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return result;
    }

    @Override
    public boolean isCancellable() {
        return true;
    }
}
