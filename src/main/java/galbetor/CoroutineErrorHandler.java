/*
 * Coroutine that sends each unhandled exception to its own context's handler dispatch and returns
 * true, which marks the exception as handled.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

class CoroutineErrorHandler extends CoroutineBase {
    public CoroutineErrorHandler(CoroutineContext context, boolean z) {
        super(context, true, z);
    }

    @Override
    protected boolean handleException3(Throwable th) {
        ContextExceptionDispatch.dispatchToContext(getContext(), th);
        return true;
    }
}
