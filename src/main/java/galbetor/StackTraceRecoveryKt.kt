package galbetor

import kotlin.coroutines.Continuation

/**
 * Returns the exception with its own cause attached, and never throws.
 */
internal fun recoverStackTrace(exception: Throwable, continuation: Continuation<*>): Throwable {
    return try {
        ThrowableUtils2.withCause(exception, exception.cause)
    } catch (t: Throwable) {
        // On failure the original exception is returned.
        exception
    }
}
