/*
 * Singleton continuation that also serves as a coroutine stack frame with no caller and no stack
 * element. It runs in EmptyCoroutineContext, and resuming it with any result, success or failure,
 * only calls ResumeGuard.INSTANCE.onResumed().
 */
package galbetor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class EmptyContinuation implements CoroutineStackFrame, Continuation<Object> {
    public static final EmptyContinuation instance = new EmptyContinuation();

    /**
     * Private, so instance is the only object of this class.
     */
    private EmptyContinuation() {
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        return null;
    }

    /** No frame to show: this stands where the stack could not be walked. */
    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        ResumeGuard.INSTANCE.onResumed();
    }
}
