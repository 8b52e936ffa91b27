/*
 * Coroutine object that keeps a Continuation and passes each completion result on to it. Results
 * go through ResultWrappers.recoverResult before delivery. One path resumes the continuation
 * directly. The other resumes its intercepted form through ContinuationResumer.
 */
package galbetor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class ResumableContinuation2 extends AbstractCoroutine implements CoroutineStackFrame {
    /**
     * The continuation that receives the result and also serves as the caller frame for stack
     * walking.
     */
    public final Continuation continuation;

    public ResumableContinuation2(CoroutineContext context, Continuation continuation) {
        // Passes the context and two true flags to AbstractCoroutine.
        super(context, true, true);
        this.continuation = continuation;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        // Gives a frame only when the stored continuation is itself a CoroutineStackFrame;
        // otherwise returns null.
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    protected final boolean o00o0O() {
        // Always true for this class.
        return true;
    }

    @Override
    protected void o0000O00(Object obj) {
        Continuation continuation = this.continuation;
        // Resumes the stored continuation directly on the current thread, with no interception.
        continuation.resumeWith(ResultWrappers.recoverResult(obj, continuation));
    }

    @Override
    protected void Oooo0OO(Object obj) {
        // Resumes via IntrinsicsKt.intercepted, so delivery goes through the context's interceptor
        // (for example a dispatcher) rather than the calling thread.
        ContinuationResumer.resumeWithResult(IntrinsicsKt.intercepted(this.continuation), ResultWrappers.recoverResult(obj, this.continuation));
    }
}
