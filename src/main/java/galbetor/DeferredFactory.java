/*
 * Creates DeferredCompletion objects typed as ErrorAwareFilter and completes them from a Kotlin
 * Result value. A Result.Failure sends its exception to handleError, and any other value is cast
 * to the element type and passed to handleValue.
 */
package galbetor;

import kotlin.Result;

public final class DeferredFactory {
    public static final <T> ErrorAwareFilter<T> createDeferred(TaskJob parent) {
        return new DeferredCompletion<T>(parent);
    }

    // Default-argument form: bit 0 of flags drops the given parent
    public static ErrorAwareFilter createDeferredDefault(TaskJob any, int flags, Object mask) {
        if ((flags & 1) != 0) {
            any = null;
        }
        return createDeferred(any);
    }

    public static final <T> boolean completeWithResult(ErrorAwareFilter<T> deferred, Object result) {
        Throwable exception = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        return exception == null ? deferred.handleValue((T) result) : deferred.handleError(exception);
    }
}
