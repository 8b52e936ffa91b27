/*
 * Drops a fixed number of leading elements from a LazySequence and also acts as a
 * PageableSequence. When the combined offset is not negative, paging folds the skip into a single
 * new wrapper over the original source rather than nesting wrappers.
 */
package galbetor

/** Sequence that skips the first [count] elements of [sequence]. */
internal class TakeSequence2<T>(private val sequence: LazySequence<T>, private val count: Int) : LazySequence<T>, PageableSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun pageAt(number: Int): LazySequence<T> {
        // Example: with count 3, pageAt(2) returns TakeSequence2(sequence, 5), which skips five
        // source elements in one pass.
        if (number + count < 0) return TakeSequence2(this, number)
        else return TakeSequence2(sequence, number + count)
    }

    override fun pageOffsetAt(offset: Int): LazySequence<T> {
        if (offset + count < 0) return TakeSequence(this, offset)
        else return SubSequence(sequence, count, offset + count)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        // Skipping is lazy and happens on the first hasNext or next call. If the source is shorter
        // than count, hasNext returns false.
        private var left = count
        private val iterator = sequence.iterator()

        private fun skip() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            skip()
            return iterator.hasNext()
        }

        override fun next(): T {
            skip()
            return iterator.next()
        }
    }
}
