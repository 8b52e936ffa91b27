/*
 * Helpers that check a continuation argument for null, which makes Intrinsics throw when it is
 * null. asContinuation then returns the same object under a narrower type.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public final class ContinuationHelpersKt {

    public static final <T> CoroutineContinuation<T> asContinuation(CoroutineContinuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // An unchecked cast: the same instance is returned, with no wrapping.
        return (CoroutineContinuation<T>) completion;
    }

    public static final void checkResumed(CoroutineContinuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }

    public static final void checkSuspended(CoroutineContinuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
