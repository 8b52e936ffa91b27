/*
 * Runs a coroutine block on the calling thread and returns its result once it finishes.
 * runBlocking picks an event loop from the context's interceptor or from the thread, builds the
 * context, and starts the block in a BlockingFuture whose await value it returns.
 * runBlockingDefault forwards to CoroutineBuilders.runBlocking.
 */
package galbetor;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

final class CoroutineBlocker {
    public static final <T> T runBlocking(k30 context, BinaryFunction<? super CoroutineScopeHolder, ? super CoroutineContinuation<? super T>, ? extends Object> block) throws InterruptedException {
        k30 contextInterceptor;
        ReferenceCountedTask eventLoop;

        Thread currentThread = Thread.currentThread();

        // The element found under this key decides the branch: when it is missing, the thread's
        // loop is added to the context; when it is present, the given context is kept unchanged.
        b30 interceptor = context.get(b30.OooO0O0_3);
        if (interceptor == null) {
            // no interceptor: use the thread's event loop, creating it if needed
            eventLoop = ThreadLocalHolder.INSTANCE.getOrCreate();
            contextInterceptor = CoroutineContextsKt.newCoroutineContext(EmptyScope.INSTANCE, context.plus(eventLoop));
        } else {
            // use the interceptor's event loop if it qualifies, else the thread's current one
            eventLoop = interceptor instanceof ReferenceCountedTask
                    ? (ReferenceCountedTask) interceptor
                    : null;
            if (eventLoop != null) {
                if (!eventLoop.isDispatchNeeded()) {
                    eventLoop = null;
                }
                if (eventLoop == null) {
                    eventLoop = ThreadLocalHolder.INSTANCE.getCurrent();
                }
            } else {
                eventLoop = ThreadLocalHolder.INSTANCE.getCurrent();
            }
            contextInterceptor = CoroutineContextsKt.newCoroutineContext(EmptyScope.INSTANCE, context);
        }
        // The future is given the calling thread and the chosen loop, which may be the thread's
        // current loop rather than the interceptor.
        BlockingFuture coroutine = new BlockingFuture(contextInterceptor, currentThread, eventLoop);
        coroutine.startCoroutine(CoroutineStart.DEFAULT, coroutine, block);
        // The await value is cast to T without a check, so a wrong type only fails later, where
        // the caller uses it.
        return (T) coroutine.await();
    }

    // bit 0 of mask set: run with an empty context instead of the given one
    public static Object runBlockingDefault(k30 context, BinaryFunction block, int mask, Object marker) throws InterruptedException {
        return CoroutineBuilders.runBlocking((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, block);
    }
}
