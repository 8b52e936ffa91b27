/*
 * Pairs a continuation with a separately supplied coroutine context. getContext returns that
 * context instead of the delegate's, and resumeWith passes results straight to the delegate.
 * getCallerFrame exposes the delegate only when it is itself a CallerFrame, and otherwise returns
 * null.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

final class ContinuationWrapper<T> implements CoroutineContinuation<T>, CallerFrame {

    private final CoroutineContinuation<T> delegate;
    private final CoroutineContext context;

    public ContinuationWrapper(CoroutineContinuation<? super T> delegate,
                               CoroutineContext context) {
        super();
        this.delegate = (CoroutineContinuation<T>) delegate;
        this.context = context;
    }

    @Override
    public CallerFrame getCallerFrame() {
        CoroutineContinuation<T> delegate = this.delegate;
        return (delegate instanceof CallerFrame) ? (CallerFrame) delegate : null;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {

        delegate.resumeWith(result);
    }
}
