/*
 * Converts between Result failures and the wrapper objects used as a continuation's outcome. A
 * Result.Failure becomes a HandledThrowable around its exception. recoverResult turns a
 * HandledThrowable back into a failure through createFailure on its cause. Any other value passes
 * through unchanged.
 */
package galbetor;

import kotlin.Unit;

import kotlin.Result;
import kotlin.Unit;

public final class SafeResultKt {
    public static final <T> Object recoverResult(Object value, CoroutineContinuation<? super T> continuation) {
        return value instanceof HandledThrowable? (ResultKt.createFailure(((HandledThrowable) value).cause)): value;
    }

    public static final <T> Object wrapFailure(Object value, CancellableContinuation<?> continuation) {
        Throwable exception = (value instanceof Result.Failure ? ((Result.Failure) value).exception : null);
        return exception != null? new HandledThrowable(exception, false, 2, null): value;
    }

    public static final <T> Object wrapWithOnCancellation(Object obj, UnaryFunction<? super Throwable, Unit> function2) {
        Throwable exception = (obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null);
        // A failure takes precedence over function2, so a failed value becomes a HandledThrowable
        // even when a handler is given.
        return exception != null? new HandledThrowable(exception, false, 2, null):function2 != null?new CompletedWithCancellation(obj, function2):obj;
    }

    public static Object wrapWithOnCancellationDefault(Object obj, UnaryFunction function2, int i, Object obj2) {
        // Bit 0 of i chooses the handler: i = 1 passes null, so a successful value comes back
        // unwrapped, while i = 0 keeps function2.
        return wrapWithOnCancellation(obj, (i & 1) != 0? null: function2);
    }
}
