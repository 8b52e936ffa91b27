/*
 * Starts a suspending function, optionally with a receiver, as a new coroutine whose result goes
 * to completion: the coroutine is created unstarted, wrapped by the context's interceptor, then
 * resumed once so it begins to run.
 */
package galbetor;

import kotlin.Unit;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineStartersKt {
    public static final <T> void startCoroutine(UnaryFunction<? super CoroutineContinuation<? super T>, ? extends Object> function1, CoroutineContinuation<? super T> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // Interception lets a dispatcher in the completion's context choose the thread that runs
        // the body.
        CoroutineContinuation completion2 = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function1, completion));
        Result.Companion companion = Result.Companion;
        // Resuming with the unit value is the start signal; the body runs until its first
        // suspension or its end.
        completion2.resumeWith(UnitValue.INSTANCE);
    }

    public static final <R, T> void startCoroutineWithReceiver(BinaryFunction<? super R, ? super CoroutineContinuation<? super T>, ? extends Object> function2, R r, CoroutineContinuation<? super T> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function2, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        CoroutineContinuation completion2 = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, r, completion));
        Result.Companion companion = Result.Companion;
        completion2.resumeWith(UnitValue.INSTANCE);
    }
}
