package galbetor;

import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements oOooooO, oOooOO0 {
    public static final EmptyContinuation instance = new EmptyContinuation();

    private EmptyContinuation() {
    }

    @Override
    public oOooooO getCallerFrame() {
        return null;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    /**
     * The result, value or failure, is discarded. Only ResumeGuard is notified.
     */
    @Override
    public void resumeWith(Object obj) {
        ResumeGuard.INSTANCE.onResumed();
    }
}
