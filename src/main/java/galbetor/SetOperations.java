/*
 * Static helper that returns a new insertion-ordered set of a set's elements followed by an
 * iterable's, leaving both inputs unchanged and dropping duplicates.
 */
package galbetor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

class SetOperations extends BaseSetOperations {
    public static <T> Set<T> plus(Set<? extends T> $this$plus, Iterable<? extends T> elements) {
        Intrinsics.checkNotNullParameter($this$plus, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        Number expectedSize = CollectionsKt.collectionSizeOrNull(elements);
        // Sizes the set for the combined count when the iterable's size is known, otherwise for
        // twice the receiver: a set of 3 plus a 2-element list gives mapCapacity(5), and a set of
        // 3 plus a plain iterable gives mapCapacity(6).
        int initialCapacity = MapsKt.mapCapacity(expectedSize != null ? ($this$plus.size() + expectedSize.intValue()) : $this$plus.size() * 2);
        LinkedHashSet result = new LinkedHashSet(initialCapacity);
        result.addAll((Collection) $this$plus);
        CollectionsKt.addAll(result, elements);
        return result;
    }
}
