package galbetor;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class ResultWrappers {
    /**
     * A FailureResult becomes a failed Result, and anything else becomes a successful one. uCont
     * is not read.
     */
    public static final Object recoverResult(Object result, Continuation uCont) {
        if (result instanceof FailureResult) {
            Result.Companion companion = Result.Companion;
            return Result.constructor_impl(ResultKt.createFailure(((FailureResult) result).exception));
        }
        return Result.constructor_impl(result);
    }

    public static final Object wrapResult(Object result) {
        Throwable error = Result.exceptionOrNull_impl(result);
        // This is the reverse: a failed Result becomes FailureResult, and a success is returned
        // unchanged.
        return error == null ? result : new FailureResult(error, false, 2, null);
    }

    public static final Object wrapResultWith(Object result, CancellableContinuation uCont) {
        // Behaves the same as wrapResult; uCont is not read.
        Throwable error = Result.exceptionOrNull_impl(result);
        return error == null ? result : new FailureResult(error, false, 2, null);
    }
}
