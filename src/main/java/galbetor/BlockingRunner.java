/*
 * Runs a coroutine block on the calling thread and blocks until it finishes, returning its result
 * from joinBlocking. The event loop handed to the blocking coroutine depends on the context. With
 * no interceptor, the loop from EventLoopHolder.getEventLoop() is added to the context. With an
 * interceptor, the context is kept as given, and the loop is either the interceptor itself, when
 * it is an EventLoop that can process from context, or EventLoopHolder's current loop, which may
 * be null.
 */
package galbetor;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

abstract class BlockingRunner {
    public static final Object runBlocking(
            CoroutineContext context, Invoker block) {
        Thread thread = Thread.currentThread();
        ContinuationInterceptor interceptor = (ContinuationInterceptor) context.get(ContinuationInterceptor.Key);
        EventLoop eventLoop = null;
        CoroutineContext newContext;
        // No dispatcher in the context, so the holder's loop is added to it and the coroutine
        // dispatches onto that loop.
        if (interceptor == null) {
            eventLoop = EventLoopHolder.INSTANCE.getEventLoop();
            newContext = CoroutineContexts.newCoroutineContext(EmptyCoroutineContextHolder.INSTANCE, context.plus(eventLoop));
        } else {
            // Non-EventLoop interceptors are cleared only for the cast below; the coroutine still
            // dispatches through them, since newContext is built from the original context.
            if (!(interceptor instanceof EventLoop)) {
                interceptor = null;
            }
            EventLoop contextLoop = (EventLoop) interceptor;
            if (contextLoop != null) {
                if (contextLoop.canProcessFromContext()) {
                    eventLoop = contextLoop;
                }
                if (eventLoop == null) {
                    eventLoop = EventLoopHolder.INSTANCE.currentOrNull();
                }
            } else {
                eventLoop = EventLoopHolder.INSTANCE.currentOrNull();
            }
            newContext = CoroutineContexts.newCoroutineContext(EmptyCoroutineContextHolder.INSTANCE, context);
        }
        BlockingCoroutine blockingCoroutine = new BlockingCoroutine(newContext, thread, eventLoop);
        blockingCoroutine.startCoroutine(CoroutineStart.DEFAULT, blockingCoroutine, block);
        return blockingCoroutine.joinBlocking();
    }

    public static Object runBlocking(
            CoroutineContext context, Invoker block, int i, Object obj) {
        // Bit 1 of i marks context as omitted and replaces it with EmptyCoroutineContext; obj is
        // not read.
        if ((i & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return Coroutines.runBlocking(context, block);
    }
}
