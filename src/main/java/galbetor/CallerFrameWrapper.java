/*
 * Wraps a continuation so that it reports a different CoroutineContext, while resumeWith passes
 * every result straight through to the wrapped continuation unchanged.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

final class CallerFrameWrapper implements oOooOO0, oOooooO {
    private final oOooOO0 continuation;
    private final CoroutineContext context;

    public CallerFrameWrapper(oOooOO0 continuation, CoroutineContext context) {
        this.continuation = continuation;
        this.context = context;
    }

    @Override
    public oOooooO getCallerFrame() {
        // Exposes the wrapped continuation as the caller frame only when it also implements
        // oOooooO, and returns null otherwise.
        return continuation instanceof oOooooO ? (oOooooO) continuation : null;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
