package galbetor;

import kotlin.coroutines.Continuation;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class ResultWrappers {
    /**
     * A HandledThrowable becomes a failed Result, and anything else becomes a successful one. uCont
     * is not read.
     */
    public static final Object recoverResult(Object result, Continuation uCont) {
        if (result instanceof HandledThrowable) {
            Result.Companion companion = Result.Companion;
            return (ResultKt.createFailure(((HandledThrowable) result).cause));
        }
        return result;
    }

    public static final Object wrapResult(Object result) {
        Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        // This is the reverse: a failed Result becomes HandledThrowable, and a success is returned
        // unchanged.
        return error == null ? result : new HandledThrowable(error, false, 2, null);
    }

    public static final Object wrapResultWith(Object result, CancellableContinuation uCont) {
        // Behaves the same as wrapResult; uCont is not read.
        Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        return error == null ? result : new HandledThrowable(error, false, 2, null);
    }
}
