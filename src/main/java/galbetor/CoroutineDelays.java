/*
 * Suspends the caller for a number of milliseconds by wrapping its continuation in a
 * CancellableContinuation2. A resume for that continuation is scheduled on the DelayedDispatcher
 * found under InterceptorKey.Key in the coroutine context. When the context has no such element,
 * the dispatcher from MainDispatcherLoader is used instead.
 */
package galbetor;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.OooO00o;
import kotlin.Unit;

public final class CoroutineDelays {
    public static final Object delay(long timeMillis, Continuation<? super Unit> completion) {
        // A zero or negative delay returns Unit at once, without creating a continuation.
        if (timeMillis <= 0L) {
            return Unit.INSTANCE;
        } else {
            CancellableContinuation2 cancellableContinuation = new CancellableContinuation2(OooO00o.OooO0OO(completion), 1);
            cancellableContinuation.initCancellability();
            // For Long.MAX_VALUE no resume is scheduled, so the call waits until the continuation
            // is completed some other way.
            if (timeMillis < Long.MAX_VALUE) {
                DelayedDispatcher continuation = getDispatcherDelay(cancellableContinuation.getContext());
                continuation.scheduleResume(timeMillis, cancellableContinuation);
            }

            Object result = cancellableContinuation.getResult();
            if (result == OooO00o.OooO0Oo()) {
                ContinuationHelpersKt.checkSuspended(completion);
            }
            // When the result is the same object as OooO00o.OooO0Oo(), that object is returned as
            // is; any other result becomes Unit.INSTANCE.
            return result == OooO00o.OooO0Oo() ? result : Unit.INSTANCE;
        }
    }

    public static final DelayedDispatcher getDispatcherDelay(CoroutineContext context) {
        CoroutineContext.Element element = context.get(InterceptorKey.Key);
        // A context element of any other type is treated as if no element were present.
        DelayedDispatcher delay = element instanceof DelayedDispatcher ? (DelayedDispatcher) element : null;
        return delay == null ? MainDispatcherLoader.getMainDispatcher() : delay;
    }
}
