/*
 * Static helpers that create a ResumableContinuation backed by DeferredResultImpl under an
 * optional parent job, and that resume one from a Kotlin Result.
 */
package galbetor;

import kotlin.Result;

public abstract class ContinuationFactory {
    public static final ResumableContinuation create(kotlinx.coroutines.Job handle) {
        return new DeferredResultImpl(handle);
    }

    public static ResumableContinuation create$default(kotlinx.coroutines.Job coroutineJob3, int mask, Object marker) {
        // Bit 0 of mask marks the job argument as omitted, so it is replaced by null.
        if ((mask & 1) != 0) {
            coroutineJob3 = null;
        }
        return create(coroutineJob3);
    }

    public static final boolean resumeWithResult(ResumableContinuation receiver, Object result) {
        Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        // A failed Result resumes with its exception; anything else is passed through as the
        // value.
        return error == null ? receiver.resumeValue(result) : receiver.resumeFailure(error);
    }
}
