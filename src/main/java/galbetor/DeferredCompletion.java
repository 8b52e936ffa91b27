/*
 * A completable result tied to a parent job. complete and handleError both finish the job through
 * makeCompleting; an error is first wrapped in HandledThrowable. awaitValue suspends through
 * awaitInternal, and isCancellable always returns true.
 */
package galbetor;

final class DeferredCompletion<T> extends JobSupport implements ErrorAwareFilter<T> {
    public DeferredCompletion(Job parent) {
        super(true);
        initParentJob(parent);
    }

    @Override
    public boolean handleError(Throwable th) {
        return makeCompleting(new HandledThrowable(th, false, 2, null));
    }

    @Override
    public boolean complete(T value) {
        return makeCompleting(value);
    }

    @Override
    public Object awaitValue(Continuation<? super T> continuation) {
        Object result = awaitInternal((Continuation) continuation);
        kotlin.coroutines.intrinsics.OooO00o.OooO0Oo();
        return result;
    }

    @Override
    public boolean isCancellable() {
        return true;
    }
}
