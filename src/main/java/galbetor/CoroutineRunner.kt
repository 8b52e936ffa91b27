/*
 * Starts suspend blocks directly on the caller's thread and turns an immediate return or throw
 * into an outcome. runCoroutine delivers that outcome to a completion continuation.
 * awaitUndispatched and runWithTimeout pass it through the coroutine's makeResult. They return the
 * unwrapped value, return COROUTINE_SUSPENDED while it is pending, or throw its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package galbetor

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.TimeoutCancellationException

fun runCoroutine(
    block: suspend Any?.() -> Any?,
    receiver: Any?,
    completion: Continuation<Any?>
) {
    val probedCompletion = checkCompletion(completion)
    val result = try {
        val context = probedCompletion.context
        // The context is installed only while the block starts. The finally block restores it even
        // when the start throws.
        val oldValue = ThreadContextHelper.updateThreadContext(context, null)
        try {
            checkFrame(probedCompletion)
            block.startCoroutineUninterceptedOrReturn(receiver, probedCompletion)
        } finally {
            ThreadContextHelper.restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        probedCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later, so nothing is delivered here.
    if (result !== COROUTINE_SUSPENDED) {
        probedCompletion.resumeWith(Result.success(result))
    }
}

fun awaitUndispatched(
    coroutine: ResumableContinuation2,
    receiver: Any?,
    block: suspend Any?.() -> Any?
): Any? {
    var result: Any? = COROUTINE_SUSPENDED
    try {
        result = block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        // Wrapping the throw lets makeResult treat it as a completed failure.
        result = HandledThrowable(e)
    }
    var realResult: Any? = COROUTINE_SUSPENDED
    if (result !== COROUTINE_SUSPENDED) {
        val made = coroutine.makeResult(result)
        if (made === CoroutineResults.pending) {
            realResult = COROUTINE_SUSPENDED
        } else if (made is HandledThrowable) {
            throw made.cause
        } else {
            realResult = CoroutineResults.unwrap(made)
        }
    }
    return realResult
}

fun runWithTimeout(
    coroutine: ResumableContinuation2,
    receiver: Any?,
    block: suspend Any?.() -> Any?
): Any? {
    var result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        HandledThrowable(e)
    }
    var realResult: Any? = COROUTINE_SUSPENDED
    if (result !== COROUTINE_SUSPENDED) {
        val made = coroutine.makeResult(result)
        if (made === CoroutineResults.pending) {
            realResult = COROUTINE_SUSPENDED
        } else if (made is HandledThrowable) {
            val e = made.cause
            // A timeout raised by this same coroutine does not propagate. Instead, the block's own
            // result is returned, or its own exception is rethrown.
            if (e is TimeoutCancellationException && e.coroutine === coroutine) {
                realResult = if (result is HandledThrowable) {
                    throw result.cause
                } else {
                    result
                }
            } else {
                throw e
            }
        } else {
            realResult = CoroutineResults.unwrap(made)
        }
    }
    return realResult
}
