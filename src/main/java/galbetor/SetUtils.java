package galbetor;

import kotlin.collections.SetsKt;

import java.util.HashSet;
import java.util.Set;

/**
 * Each method forwards unchanged to the standard library's SetsKt or to SetOperations. Set behaviour is defined there, not
 * here.
 */
public final class SetUtils extends SetOperations {
    public static Set unmodifiableSet(Set set) {
        return SetsKt.build(set);
    }

    public static Set emptySet() {
        return SetsKt.createSetBuilder();
    }

    public static Set newSetWithCapacity(int capacity) {
        return SetsKt.createSetBuilder(capacity);
    }

    public static Set setOfSingle(Object element) {
        return SetsKt.setOf(element);
    }

    public static HashSet hashSetOf(Object... elements) {
        return SetsKt.hashSetOf(elements);
    }

    public static Set emptyMutableSet() {
        return SetsKt.mutableSetOf();
    }

    /**
     * This hides the inherited static plus and forwards to it, so both calls behave the same.
     */
    public static Set plus(Set set, Iterable iterable) {
        return SetOperations.plus(set, iterable);
    }
}
