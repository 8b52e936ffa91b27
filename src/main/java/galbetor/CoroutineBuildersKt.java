/*
 * Static entry points for coroutine builders: async, launch, runBlocking and withContext pass
 * their arguments straight to CoroutineBuildersKt2 or, for runBlocking, to CoroutineBlocker, and
 * return the delegate's result unchanged. No state is kept here and no argument is checked or
 * altered, so behavior, threading and error handling all come from the delegates. The $default
 * variants take two extra trailing arguments and forward them untouched to the matching $default
 * method of the delegate.
 */
package galbetor;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineStart;

public final class CoroutineBuildersKt {
    /**
     * Returns the delegate's SuspendableSource typed to T; the block receives the scope holder and
     * a continuation of T.
     */
    public static final <T> SuspendableSource<T> async(CoroutineScopeHolder coroutineScopeHolder, CoroutineContext coroutineContext, CoroutineStart coroutineStart, BinaryFunction<? super CoroutineScopeHolder, ? super CoroutineContinuation<? super T>, ? extends Object> block) {
        return CoroutineBuildersKt2.startCoroutine(coroutineScopeHolder, coroutineContext, coroutineStart, block);
    }

    public static SuspendableSource async$default(CoroutineScopeHolder coroutineScopeHolder, CoroutineContext coroutineContext, CoroutineStart coroutineStart, BinaryFunction block, int i, Object obj) {
        return CoroutineBuildersKt2.startCoroutine$default(coroutineScopeHolder, coroutineContext, coroutineStart, block, i, obj);
    }

    public static final TaskJob launch(CoroutineScopeHolder coroutineScopeHolder, CoroutineContext coroutineContext, CoroutineStart coroutineStart, BinaryFunction<? super CoroutineScopeHolder, ? super CoroutineContinuation<? super Unit>, ? extends Object> block) {
        return CoroutineBuildersKt2.launchCoroutine(coroutineScopeHolder, coroutineContext, coroutineStart, block);
    }

    public static TaskJob launch$default(CoroutineScopeHolder coroutineScopeHolder, CoroutineContext coroutineContext, CoroutineStart coroutineStart, BinaryFunction block, int i, Object obj) {
        return CoroutineBuildersKt2.launchCoroutine$default(coroutineScopeHolder, coroutineContext, coroutineStart, block, i, obj);
    }

    /**
     * Declares InterruptedException because the delegate's runBlocking does; it is passed on to
     * the caller, not caught.
     */
    public static Object runBlocking$default(CoroutineContext coroutineContext, BinaryFunction block, int i, Object obj) throws InterruptedException {
        return CoroutineBlocker.runBlocking$default(coroutineContext, block, i, obj);
    }

    public static final <T> T runBlocking(CoroutineContext coroutineContext, BinaryFunction<? super CoroutineScopeHolder, ? super CoroutineContinuation<? super T>, ? extends Object> block) throws InterruptedException {
        return CoroutineBlocker.runBlocking(coroutineContext, block);
    }

    /**
     * Returns Object rather than T, handing back whatever the delegate returns for the given
     * continuation.
     */
    public static final <T> Object withContext(CoroutineContext coroutineContext, BinaryFunction<? super CoroutineScopeHolder, ? super CoroutineContinuation<? super T>, ? extends Object> block, CoroutineContinuation<? super T> coroutineContinuation) {
        return CoroutineBuildersKt2.withContext(coroutineContext, block, coroutineContinuation);
    }
}
