/*
 * Merges coroutine contexts while treating CoroutineStateHolder elements specially, and builds the
 * context for a new coroutine with a default dispatcher. mergeContexts does the core work:
 * newCoroutineContext calls it with copying enabled, and mergeWith calls it only when the added
 * context holds such elements. undispatchedCompletion uses findContinuation to walk a CallerFrame
 * chain, but only when the context carries the undispatched marker.
 */
package galbetor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * If neither side has a holder, a plain plus is used. Otherwise each holder in context is combined
 * via apply with the holder under the same key in addedContext, and that key is removed from the
 * added side; a holder with no counterpart is copied when isNewCoroutine is true. Example: context
 * {H1, Job} and added {H1', X} gives {H1.apply(H1'), Job} + {X}. What remains of the added side is
 * appended last, so it wins any key clash.
 */
private fun mergeContexts(context: CoroutineContext, addedContext: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
    val foo1 = containsPreservableElement(context)
    val foo2 = containsPreservableElement(addedContext)
    if (!foo1 && !foo2) {
        return context.plus(addedContext)
    }
    var focusedCtx = addedContext
    val result = context.fold(EmptyCoroutineContext) { acc: CoroutineContext, value: CoroutineContext.Element ->
        if (value is CoroutineStateHolder) {
            val key = value.key
            val ctxVal = focusedCtx[key]
            if (ctxVal == null) {
                if (isNewCoroutine) {
                    return@fold acc.plus(value.copy())
                } else {
                    return@fold acc.plus(value)
                }
            } else {
                focusedCtx = focusedCtx.minusKey(key)
                return@fold acc.plus(value.apply(ctxVal))
            }
        }
        acc.plus(value)
    }
    val finalResult = if (foo2) {
        focusedCtx.fold(EmptyCoroutineContext) { acc: CoroutineContext, value: CoroutineContext.Element ->
            if (value is CoroutineStateHolder) {
                acc.plus(value.copy())
            } else {
                acc.plus(value)
            }
        }
    } else {
        focusedCtx
    }
    return result.plus(finalResult)
}

/**
 * The context is ignored and the result is always null.
 */
fun coroutineName(context: CoroutineContext): String? {
    // No coroutine name is ever reported.
    return null
}

/**
 * An empty context yields false.
 */
private fun containsPreservableElement(context: CoroutineContext): Boolean {
    return context.fold(false) { counter: Boolean, element: CoroutineContext.Element ->
        counter || element is CoroutineStateHolder
    }
}

fun mergeWith(context: CoroutineContext, addedContext: CoroutineContext): CoroutineContext {
    return if (!containsPreservableElement(addedContext)) context.plus(addedContext) else mergeContexts(
        context,
        addedContext,
        false
    )
}

/**
 * The starting frame is tested only against CancellableContinuationImpl2, never against k14. The
 * walk stops with null at the first CancellableContinuationImpl2 or at the end of the chain;
 * otherwise it returns the first caller frame that is a k14.
 */
fun findContinuation(frame: CallerFrame): k14<*>? {
    var currentFrame: CallerFrame? = frame
    do {
        if (currentFrame is CancellableContinuationImpl2) {
            return null
        }
        currentFrame = currentFrame?.callerFrame
        if (currentFrame == null) {
            return null
        }
    } while (currentFrame !is k14<*>)

    return  currentFrame as k14<*>?
}

fun newCoroutineContext(coroutineScope: s30, context: CoroutineContext): CoroutineContext {
    val mergedContext = mergeContexts(
        coroutineScope.coroutineContext,
        context,
        true
    )

    // Append the default dispatcher when no interceptor is set.
    val dispatcher = DispatcherHolder.mainDispatcher

    // Return if dispatcher is explicitly set or ...
    return if (mergedContext === dispatcher || mergedContext[InterceptorKey] != null) {
        mergedContext
    } else {
        // ... append default
        mergedContext.plus(dispatcher)
    }
}

fun undispatchedCompletion(
    continuation: Continuation<*>,
    context: CoroutineContext,
    value: Any?
): k14<*>? {
    // The undispatched completion is only searched when the marker element is present.
    val isUnconfinedEventLoop = context[UndispatchedMarkerKey] != null
    // Without the marker key no search is made, whatever the continuation is.
    return if (!isUnconfinedEventLoop) {
        null
    } else if (continuation is CallerFrame) {
        val c = findContinuation(continuation)
        c?.o0000oo(context, value)
        c
    } else {
        null
    }
}
