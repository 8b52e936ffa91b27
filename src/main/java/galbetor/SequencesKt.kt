/*
 * Helpers over ItemIterable come in two kinds. filter, map and mapNotNull return lazy wrapper
 * sequences. first, firstOrNull and the collection functions pull from a fresh iterator on each
 * call. mapNotNull stacks a transforming sequence under the null filter.
 */
package galbetor

/**
 * The casts hold because filter drops each element for which the predicate returns true, here
 * every null.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> filterNotNull(source: ItemIterable<T?>): ItemIterable<T> =
    filter(source, IsNullPredicate as UnaryFunction<T?, Boolean>) as ItemIterable<T>

fun <T> asIterable(source: ItemIterable<T>): Iterable<T> {
    return object : Iterable<T>, BookmarkMarker {
        /**
         * Each call asks source for a new iterator, so repeat iteration depends on source
         * supporting it.
         */
        override fun iterator(): Iterator<T> {
            return source.iterator()
        }
    }
}

/** Keeps the elements for which [predicate] returns false. */
fun <T> filter(source: ItemIterable<T>, predicate: UnaryFunction<T, Boolean>): ItemIterable<T> {
    return FilteringSequence(source, false, predicate)
}

fun <T> first(source: ItemIterable<T>): T {
    val iterator = source.iterator()
    if (!iterator.hasNext()) throw NoSuchElementException("Sequence is empty.")
    return iterator.next()
}

fun <T> firstOrNull(source: ItemIterable<T>): T? {
    val iterator = source.iterator()
    // A null first element also returns null, indistinguishable from an empty sequence.
    if (!iterator.hasNext()) return null
    return iterator.next()
}

fun <T, R> map(source: ItemIterable<T>, transform: UnaryFunction<T, R>): ItemIterable<R> {
    return TransformingSequence(source, transform)
}

fun <T, C : MutableCollection<in T>> toCollection(source: ItemIterable<T>, destination: C): C {
    val iterator = source.iterator()
    while (iterator.hasNext()) {
        destination.add(iterator.next())
    }
    return destination
}

fun <T, R : Any> mapNotNull(source: ItemIterable<T>, transform: UnaryFunction<T, R?>): ItemIterable<R> {
    return filterNotNull(TransformingSequence(source, transform))
}

/**
 * Filled into an ArrayList, then copied into a read-only list.
 */
fun <T> toList(source: ItemIterable<T>): List<T> =
    toMutableList(source).toList()

fun <T> toMutableList(source: ItemIterable<T>): MutableList<T> =
    toCollection(source, ArrayList<T>())
