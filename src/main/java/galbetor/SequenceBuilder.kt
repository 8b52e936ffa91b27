/*
 * Builds lazy sequences on a coroutine: the block becomes an unstarted coroutine whose receiver
 * and completion are the iterator itself, stored as its nextStep.
 */
package galbetor

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

internal fun <T> createIterator(block: suspend SequenceBuilderIterator<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

internal fun <T> sequence(block: suspend SequenceBuilderIterator<T>.() -> Unit): Sequence<T> {
    return object : Sequence<T> {
        /**
         * Each iterator call creates a fresh coroutine, so the sequence can be iterated more than
         * once.
         */
        override fun iterator(): Iterator<T> = createIterator(block)
    }
}
