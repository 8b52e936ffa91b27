/*
 * Pairs each thread-context element with the value it replaced, so the earlier thread state can be
 * put back with the last-saved element undone first.
 */
package galbetor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ThreadContextSnapshot(
    @JvmField val context: CoroutineContext,
    size: Int
) {
    private val savedElements = arrayOfNulls<ThreadContextElement<Any?>>(size)
    private val savedValues = arrayOfNulls<Any>(size)
    private var index = 0

    @Suppress("UNCHECKED_CAST")
    fun save(element: ThreadContextElement<*>, oldValue: Any?) {
        savedValues[index] = oldValue
        savedElements[index++] = element as ThreadContextElement<Any?>
    }

    /**
     * save must have filled all size slots before this runs, or the !! throws on an empty slot.
     */
    fun restore(context: CoroutineContext) {
        // restore in reverse order of saving
        for (i in savedElements.size - 1 downTo 0) {
            savedElements[i]!!.restoreThreadContext(context, savedValues[i])
        }
    }
}
