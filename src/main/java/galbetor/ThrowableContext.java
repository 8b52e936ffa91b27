/*
 * A coroutine context that carries a throwable alongside another context. All four context
 * operations forward to that delegate. As a result, get and fold see only the delegate's elements,
 * and the contexts returned by plus and minusKey are the delegate's results, not a
 * ThrowableContext, so they drop the exception field.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

/**
 * ThrowableContext is a context that wraps another context with an associated throwable instance.
 *
 */
public final class ThrowableContext implements CoroutineContext {
    private final CoroutineContext delegate;

    /**
     * Context's throwable.
     */
    public final Throwable exception;

    public ThrowableContext(Throwable exception, CoroutineContext delegate) {
        super();

        this.delegate = delegate;
        this.exception = exception;
    }

    @Override
    public Object fold(Object initial, Invoker operation) {

        return delegate.fold(initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {

        return delegate.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {

        return delegate.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {

        // The returned context is built from the delegate alone, so the exception is lost after
        // any plus.
        return delegate.plus(context);
    }
}
