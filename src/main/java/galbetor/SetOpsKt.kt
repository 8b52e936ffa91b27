/*
 * Set operators that always return a new LinkedHashSet, leaving the receiver untouched, keeping
 * iteration order and pre-sizing storage through mapCapacity.
 */
package galbetor

/**
 * 返回一个包含原集合所有元素及给定元素的新集合。
 */
public operator fun <T> Set<T>.plus(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

/**
 * 返回一个包含此集合及 [elements] 中所有元素的新集合。
 *
 * 结果集合保持原集合的元素迭代顺序，然后是新增元素的迭代顺序。
 */
public operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> {
    // A receiver of 3 plus a 2-element collection sizes for 5; when collectionSizeOrNull yields
    // null it falls back to 3 * 2 = 6.
    val result = LinkedHashSet<T>(mapCapacity(elements.collectionSizeOrNull()?.let { size + it } ?: (size * 2)))
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * 返回移除首个等于 [element] 的元素后的新集合。
 */
public operator fun <T> Set<T>.minus(element: T): Set<T> {
    var removed = false
    // The removed flag drops just the first equal element.
    return filterTo(LinkedHashSet(mapCapacity(size))) { if (!removed && it == element) { removed = true; false } else true }
}
