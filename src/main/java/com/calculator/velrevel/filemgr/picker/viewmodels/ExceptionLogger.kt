/*
 * Prints the stack trace of uncaught coroutine exceptions to standard error and does not rethrow
 * them.
 */
package com.calculator.velrevel.filemgr.picker.viewmodels

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The element is stored under the supplied handler key, which is how coroutines find it in their
 * context.
 */
internal class ExceptionLogger(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
