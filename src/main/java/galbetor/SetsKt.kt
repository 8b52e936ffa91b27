package galbetor

import java.util.HashSet
import java.util.LinkedHashSet

/**
 * Returns an empty set for an empty set, a single-element set for a set of one element,
 * and this set itself otherwise.
 */
public fun <T> Set<T>.optimizeReadOnlySet(): Set<T> {
  return when (size) {
    0 -> emptySet()
    // Sets of two or more are returned as they are, not copied.
    1 -> iterator().next().singletonSet()
    else -> this
  }
}

public fun <T> emptySet(): Set<T> = kotlin.collections.emptySet()

/**
 * Presized from the element count through hashCapacity.
 */
public fun <T> hashSetOf(vararg elements: T): HashSet<T> =
    elements.toCollection(HashSet(elements.size.hashCapacity()))

public fun <T> linkedSetOf(vararg elements: T): Set<T> =
    elements.toCollection(LinkedHashSet(elements.size.hashCapacity()))

/**
 * Duplicates are dropped and first-seen order is kept.
 */
public fun <T> setOf(vararg elements: T): Set<T> =
    elements.toSet()
