package galbetor

/**
 * A sequence that returns at most [count] values from the original sequence, and stops enumeration immediately
 * when [count] values have been returned.
 */
internal class TakeSequence<T>(
    private val sequence: ElementSequence<T>,
    count: Int
) : ElementSequence<T>, PageAware<T> {

    /**
     * count is fixed at construction and never negative, so the iterator's countdown starts at
     * zero or above.
     */
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * The requested number of elements from the sequence.
     */
    private val count = count

    /**
     * The elements of this sequence after the first [index] ones.
     */
    override fun pageAt(index: Int): ElementSequence<T> {
        if (index >= count) {
            return ElementSequences.empty()
        }
        return RangeSequence(sequence, index, count)
    }

    /**
     * The first [index] elements of this sequence.
     */
    override fun pageStartAtIndex(index: Int): ElementSequence<T> {
        // Taking index or more values from a sequence already capped at count yields the same
        // values, so this instance is reused.
        if (index >= count) {
            return this
        }
        return TakeSequence(sequence, index)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var left = count
        private val iterator = sequence.iterator()

        override fun hasNext(): Boolean {
            // Checks left first so the underlying iterator is never queried once count values were
            // returned.
            return left > 0 && iterator.hasNext()
        }

        override fun next(): T {
            if (left == 0)
                throw NoSuchElementException()
            left--
            return iterator.next()
        }
    }
}
