/*
 * Builds each iterator afresh from the factory, wrapped in WrappedIterator.
 */
package galbetor

class FactoryIterable<T>(
    private val iteratorFactory: () -> Iterator<T>
) : Iterable<T>
{
    override fun iterator(): Iterator<T> =
        WrappedIterator(iteratorFactory())
}
