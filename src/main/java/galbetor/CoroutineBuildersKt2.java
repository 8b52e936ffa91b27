/*
 * Builders that start coroutines and switch context. The masked overloads fill in defaults from a
 * bit mask and then delegate to CoroutineBuildersKt. The four-argument builders merge the scope's
 * context with the given one and pick a lazy or an active coroutine object from the start mode.
 * They start that object with itself as the receiver and return it as the handle. withContext runs
 * a block on a merged context and chooses among three ways of calling it, depending on how the new
 * context differs from the caller's.
 */
package galbetor;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineStart;

final class CoroutineBuildersKt2 {
    /**
     * Bit 1 of i replaces context with the empty context, and bit 2 replaces start with DEFAULT.
     * With i = 3 both are replaced, and with i = 0 the caller's values pass through.
     */
    public static SuspendableSource startCoroutine(CoroutineScopeHolder instance, CoroutineContext context, CoroutineStart start, BinaryFunction block, int i, Object obj) {
        if ((i & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((i & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return CoroutineBuildersKt.startCoroutine(instance, context, start, block);
    }

    public static TaskJob launchCoroutine(CoroutineScopeHolder instance, CoroutineContext context, CoroutineStart start, BinaryFunction block, int i, Object obj) {
        if ((i & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((i & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return CoroutineBuildersKt.launchCoroutine(instance, context, start, block);
    }

    public static final <T> SuspendableSource<T> startCoroutine(CoroutineScopeHolder coroutineScopeHolder, CoroutineContext coroutineContext, CoroutineStart coroutineStart, BinaryFunction<? super CoroutineScopeHolder, ? super CoroutineContinuation<? super T>, ? extends Object> binaryFunction) {
        CoroutineContext newContext = CoroutineContextsKt.newCoroutineContext(coroutineScopeHolder, coroutineContext);
        // A lazy start keeps the block in a LazyCoroutine so it can be run later. Otherwise an
        // active SuspendValueWrapper is created.
        SuspendValueWrapper deferredCoroutine = coroutineStart.isLazy() ? new LazyCoroutine(newContext, binaryFunction) : new SuspendValueWrapper(newContext, true);
        deferredCoroutine.startCoroutine(coroutineStart, deferredCoroutine, binaryFunction);
        return deferredCoroutine;
    }

    public static final TaskJob launchCoroutine(CoroutineScopeHolder coroutineScopeHolder, CoroutineContext coroutineContext, CoroutineStart coroutineStart, BinaryFunction<? super CoroutineScopeHolder, ? super CoroutineContinuation<? super Unit>, ? extends Object> binaryFunction) {
        CoroutineContext newContext = CoroutineContextsKt.newCoroutineContext(coroutineScopeHolder, coroutineContext);
        // Same choice as startCoroutine: a CoroutineRunner holds the block for a lazy start, and
        // an ErrorReportingObserver is used otherwise.
        CoroutineJobBase standaloneCoroutine = coroutineStart.isLazy() ? new CoroutineRunner(newContext, binaryFunction) : new ErrorReportingObserver(newContext, true);
        standaloneCoroutine.startCoroutine(coroutineStart, standaloneCoroutine, binaryFunction);
        return standaloneCoroutine;
    }

    public static final <T> Object withContext(CoroutineContext coroutineContext, BinaryFunction<? super CoroutineScopeHolder, ? super CoroutineContinuation<? super T>, ? extends Object> binaryFunction, CoroutineContinuation<? super T> coroutineContinuation) {
        Object obj;
        CoroutineContext context = coroutineContinuation.getContext();
        CoroutineContext newContext = CoroutineContextsKt.mergeWith(context, coroutineContext);
        CoroutineBridge.completeJob(newContext);
        // An unchanged context runs the block directly on a ResumableContinuation, with no
        // dispatch.
        if (newContext == context) {
            ResumableContinuation scopecoroutine = new ResumableContinuation(newContext, coroutineContinuation);
            obj = CoroutineUtils.callUninterceptedOrReturn(scopecoroutine, scopecoroutine, binaryFunction);
        } else {
            InterceptorKey.Key key = InterceptorKey.KEY;
            // When only non-interceptor elements differ, the block runs on the current thread. The
            // thread context is switched for the call and restored in finally, even if the block
            // throws.
            if (Intrinsics.areEqual(newContext.get(key), context.get(key))) {
                UndispatchedCoroutine undispatchedCoroutine = new UndispatchedCoroutine(newContext, coroutineContinuation);
                Object oldState = ThreadContextHelper.updateThreadContext(newContext, null);
                try {
                    obj = CoroutineUtils.callUninterceptedOrReturn(undispatchedCoroutine, undispatchedCoroutine, binaryFunction);
                } finally {
                    ThreadContextHelper.restoreThreadContext(newContext, oldState);
                }
            } else {
                // A different interceptor means a dispatch is needed. The block is started
                // cancellably, and getResult either returns its value or the suspended marker.
                CancellableContinuationImpl2 cancellableContinuationImpl = new CancellableContinuationImpl2(newContext, coroutineContinuation);
                CoroutineResumeKt.startCancellable(binaryFunction, cancellableContinuationImpl, cancellableContinuationImpl, null, 4, null);
                obj = cancellableContinuationImpl.getResult();
            }
        }
        // When the result is the suspended marker, the caller's continuation is passed to
        // checkSuspended before the marker is returned.
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            ContinuationHelpersKt.checkSuspended(coroutineContinuation);
        }
        return obj;
    }
}
