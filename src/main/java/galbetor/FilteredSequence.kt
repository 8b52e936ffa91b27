/*
 * Wraps a sequence so that iteration yields its leading elements while the predicate holds, and
 * stops at the first element that fails it. That failing element is pulled from the source but
 * never returned.
 */
package galbetor

/**
 * 依次返回满足条件的元素，遇到第一个不满足条件的元素即结束
 */
public class FilteredSequence<T>(private val sequence: Sequence<T>, private val predicate: Pedicate<T>) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // Pulls exactly one source element. With source 1, 2, 5, 3 and predicate "< 4", this
        // yields 1 and 2, consumes 5, and never reads 3. State 0 is never reset, so after the stop
        // neither hasNext nor next touches the source again.
        private fun calcNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            // nextItem is cleared so the iterator holds no stale reference. Resetting to -1 makes
            // the following call fetch afresh. The unchecked cast lets T be nullable, so a null
            // element is still returned.
            val result = nextItem
            nextItem = null
            nextState = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
