/*
 * A data class, so keys wrapping the same ThreadLocal compare equal.
 */
package galbetor

import kotlin.coroutines.CoroutineContext

internal data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<CoroutineContext.Element>
