/*
 * Filters an ItemIterable lazily. Each iterator pulls source elements on demand and yields those
 * whose predicate result equals matchValue, so passing false yields the complement.
 */
package galbetor

class FilteringSequence<T>(
    private val sequence: ItemIterable<T>,
    private val matchValue: Boolean,
    private val predicate: UnaryFunction<T, Boolean>
) : ItemIterable<T> {
    override fun iterator(): MutableIterator<T> {
        return object : MutableIterator<T> {
            private val sourceIterator = sequence.iterator()
            private var nextItem: T? = null
            /**
             * The value -1 means the next element is not yet looked up, 1 means nextItem holds a
             * match, and 0 means the source is exhausted.
             */
            private var state = -1

            override fun hasNext(): Boolean {
                if (state == -1) {
                    computeNext()
                }
                return state == 1
            }

            @Suppress("UNCHECKED_CAST")
            override fun next(): T {
                if (state == -1) {
                    computeNext()
                }
                if (state == 0) {
                    throw NoSuchElementException()
                }
                // The unchecked cast lets a matched null element come back as null.
                val result = nextItem as T
                nextItem = null
                // Resetting to -1 makes the following call fetch a new element, so repeated
                // hasNext calls do not skip items.
                state = -1
                return result
            }

            override fun remove() {
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }

            private fun computeNext() {
                while (sourceIterator.hasNext()) {
                    val element = sourceIterator.next()
                    if (predicate.invoke(element) == matchValue) {
                        nextItem = element
                        state = 1
                        return
                    }
                }
                state = 0
            }
        }
    }
}
