/*
 * Checks window arguments and lazily yields lists of size elements, advancing by step.
 * Non-overlapping windows fill one list and skip the gap, while overlapping ones drop step
 * elements from the front after each yield. With reuseBuffer the same list is yielded and then
 * changed, so consumers must copy it before advancing.
 */
package galbetor

internal fun checkWindowArgs(size: Int, step: Int) {
    require(size > 0 && step > 0) {
        // Only size is named when the two values are equal.
        when (size != step) {
            true -> "Both size $size and step $step must be greater than zero."
            false -> "size $size must be greater than zero."
        }
    }
}

internal fun <T> windowedIterator(
    iterator: Iterator<T>,
    size: Int,
    step: Int,
    partialWindows: Boolean,
    reuseBuffer: Boolean
): Iterator<List<T>> {
    if (!iterator.hasNext()) return EmptyIterator
    return iterator {
        // The cap keeps a very large size from preallocating a huge list.
        val bufferCapacity = minOf(size, 1024)
        val gap = step - size
        // Example: size 3 and step 5 give gap 2, so over 1..10 the windows are [1,2,3] and
        // [6,7,8], and 4, 5, 9 and 10 are skipped.
        if (gap >= 0) {
            var buffer = ArrayList<T>(bufferCapacity)
            var skip = 0
            while (iterator.hasNext()) {
                val e = iterator.next()
                if (skip > 0) {
                    skip--
                    continue
                }
                buffer.add(e)
                if (buffer.size == size) {
                    yield(buffer)
                    skip = gap
                    if (reuseBuffer) {
                        buffer.clear()
                    } else {
                        buffer = ArrayList(size)
                    }
                }
            }

            if (buffer.isNotEmpty() && (partialWindows || buffer.size == size)) {
                yield(buffer)
            }
        } else {
            var buffer = GrowableList<T>(bufferCapacity)

            while (iterator.hasNext()) {
                buffer.add(iterator.next())
                if (buffer.isFull()) {
                    if (buffer.size < size) {
                        buffer = buffer.ensureCapacity(size)
                    } else {
                        yield(if (reuseBuffer) buffer else ArrayList(buffer))
                        buffer.dropFirst(step)
                    }
                }
            }
            if (partialWindows) {
                // Example: size 3 and step 2 over 1..4 yield [1,2,3] and leave [3,4], which is no
                // longer than step and so is yielded last.
                while (buffer.size > step) {
                    yield(if (reuseBuffer) buffer else ArrayList(buffer))
                    buffer.dropFirst(step)
                }
                if (buffer.isNotEmpty())
                    yield(buffer)
            }
        }
    }
}
