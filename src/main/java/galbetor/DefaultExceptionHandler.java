/*
 * Coroutine scope that passes its context and continuation to ScopeCoroutine and declines every
 * exception by returning false from handleException2.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;

final class DefaultExceptionHandler extends ScopeCoroutine {
    public DefaultExceptionHandler(CoroutineContext context, Continuation continuation) {
        super(context, continuation);
    }

    @Override
    public boolean handleException2(Throwable th) {
        return false;
    }
}
