/*
 * Static helpers that create sets through the standard library's SetBuilder, which the file-level
 * suppression makes reachable, plus singleton and sorted sets.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package galbetor

import java.util.Collections
import java.util.TreeSet
import kotlin.collections.builders.SetBuilder

internal abstract class SetsBase {
    companion object {
        @JvmStatic
        fun build(builder: Set<Any?>): Set<Any?> {
            // Throws ClassCastException unless the set came from newSetBuilder or
            // newSetBuilderWithCapacity.
            return (builder as SetBuilder<Any?>).build()
        }

        @JvmStatic
        fun newSetBuilder(): Set<Any?> {
            return SetBuilder()
        }

        @JvmStatic
        fun newSetBuilderWithCapacity(capacity: Int): Set<Any?> {
            return SetBuilder(capacity)
        }

        @JvmStatic
        fun singletonSet(value: Any?): Set<Any?> {
            return Collections.singleton(value)
        }

        @JvmStatic
        fun treeSetOf(vararg elements: Any?): TreeSet<Any?> {
            // Natural ordering sorts and removes duplicates, so treeSetOf(3, 1, 3) gives [1, 3].
            // Elements must be non-null and comparable with each other, or adding throws.
            return elements.toCollection(TreeSet())
        }
    }
}
