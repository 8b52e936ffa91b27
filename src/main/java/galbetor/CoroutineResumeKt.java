/*
 * Starts coroutines, or resumes a continuation, by resuming an intercepted continuation with Unit
 * through DispatchHelper. Any throwable raised while creating, intercepting or dispatching goes to
 * the completion or caller continuation as a failure Result and is then rethrown unchecked. The
 * three entry points differ only in how the coroutine is built and whether a cancellation handler
 * is passed on.
 */
package galbetor;


import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class CoroutineResumeKt {

    /**
     * Resumes the continuation with the failure, then rethrows it.
     */
    private static void resumeWithException(Continuation<?> caller, Throwable ex) {
        // The failure is delivered before the rethrow, so the continuation and the current caller
        // both see the same throwable.
        caller.resumeWith(Result.constructor_impl(ResultKt.createFailure(ex)));
        // sneakyThrow always throws; the throw keyword here only tells the compiler that control
        // cannot fall through.
        throw CoroutineResumeKt.<RuntimeException>sneakyThrow(ex);
    }

    /**
     * Resumes a continuation with {@link Unit}; failures go to the caller.
     */
    public static void resumeWithUnit(Continuation<? super Unit> continuation, Continuation<?> caller) {
        try {
            // Interception wraps the continuation with the context's interceptor if one is
            // present; the resume then goes through that wrapper.
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            DispatchHelper.resume$default(intercepted, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
        } catch (Throwable ex) {
            resumeWithException(caller, ex);
        }
    }

    public static <T> void startCoroutine(Function1<? super Continuation<? super T>, ? extends Object> block,
            Continuation<? super T> completion) {
        try {
            // The completion becomes the coroutine's final continuation and also receives any
            // startup failure.
            Continuation intercepted = IntrinsicsKt.intercepted(
                    IntrinsicsKt.createCoroutineUnintercepted(block, completion));
            DispatchHelper.resume$default(intercepted, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
        } catch (Throwable ex) {
            resumeWithException(completion, ex);
        }
    }

    public static <R, T> void startCoroutineCancellable(
            Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver,
            Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(
                    IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            // Only this variant passes onCancellation on to DispatchHelper; the other two use the
            // helper's default.
            DispatchHelper.resume(intercepted, Result.constructor_impl(Unit.INSTANCE), onCancellation);
        } catch (Throwable ex) {
            resumeWithException(completion, ex);
        }
    }

    public static void startCoroutineCancellable$default(Function2 block, Object receiver, Continuation completion,
            Function1 onCancellation, int mask, Object marker) {
        // Bit value 4 marks onCancellation as omitted and replaces it with null; for example mask
        // 4 passes null and mask 0 passes the given handler; block, receiver and completion are
        // always used.
        startCoroutineCancellable(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    /** Throws the given throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to the type variable is erased, so any Throwable, checked or not, leaves
        // without being declared.
        throw (E) thrown;
    }
}
