/*
 * Maps items of the wrapped iterable through the transformer lazily, one per next call.
 */
package galbetor

internal class TransformingSequence<T, R>(
    private val sequence: ItemIterable<T>,
    private val transformer: UnaryFunction<T, R>
) : ItemIterable<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        // Each iterator call opens a fresh delegate, so passes are independent.
        val delegate = sequence.iterator()

        override fun hasNext(): Boolean = delegate.hasNext()

        override fun next(): R = transformer.invoke(delegate.next())
    }
}
