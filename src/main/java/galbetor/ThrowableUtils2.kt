/*
 * Returns the throwable from OooO0o0(this, cause) with this stack trace, or this itself when cause
 * is null or already set.
 */
package galbetor

import io.ktor.utils.io.OooO0o0

fun Throwable.withCause(cause: Throwable?): Throwable {
    if (cause == null || this.cause == cause) return this
    val exception: Throwable =
        OooO0o0(this, cause) ?: return this
    exception.stackTrace = stackTrace
    return exception
}
