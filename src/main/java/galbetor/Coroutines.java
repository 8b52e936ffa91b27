/*
 * Static entry points for starting coroutines with launch, async, runBlocking and withContext,
 * each passing straight through to CoroutineBuilders or BlockingRunner. The overloads that take an
 * int and an Object carry a bit mask of omitted arguments, passed on unchanged so the callee fills
 * in the defaults. runBlocking blocks the calling thread until its block finishes. withContext
 * takes a Continuation and returns its result through it or directly.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineStart;

public abstract class Coroutines {
    public static final SuspendWaiter launch(
            CoroutineScopeHolder scope,
            CoroutineContext context,
            CoroutineStart start,
            Invoker block) {
        return CoroutineBuilders.launch(scope, context, start, block);
    }

    public static SuspendWaiter launch(
            CoroutineScopeHolder scope,
            CoroutineContext context,
            CoroutineStart start,
            Invoker block,
            int i,
            Object obj) {
        // i and obj go to CoroutineBuilders untouched, and the defaults for omitted arguments are
        // applied there.
        return CoroutineBuilders.launch(scope, context, start, block, i, obj);
    }

    public static final CoroutineJob3 async(
            CoroutineScopeHolder scope,
            CoroutineContext context,
            CoroutineStart start,
            Invoker block) {
        return CoroutineBuilders.async(scope, context, start, block);
    }

    public static CoroutineJob3 async(
            CoroutineScopeHolder scope,
            CoroutineContext context,
            CoroutineStart start,
            Invoker block,
            int i,
            Object obj) {
        return CoroutineBuilders.async(scope, context, start, block, i, obj);
    }

    public static Object runBlocking(
            CoroutineContext context, Invoker block, int i, Object obj) {
        // BlockingRunner applies the mask to the context, then comes back through the two-argument
        // runBlocking below.
        return BlockingRunner.runBlocking(context, block, i, obj);
    }

    public static final Object runBlocking(
            CoroutineContext context, Invoker block) {
        return BlockingRunner.runBlocking(context, block);
    }

    public static final Object withContext(
            CoroutineContext context,
            Invoker block,
            Continuation continuation) {
        return CoroutineBuilders.withContext(context, block, continuation);
    }
}
