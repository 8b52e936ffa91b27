/*
 * Static pass-throughs to Guava's SortedSetMultimap get, removeAll and replaceValues. Each comes
 * in a Set-typed and a Collection-typed variant that call the same multimap method and return its
 * result unchanged.
 */
package galbetor;

import com.google.common.collect.SortedSetMultimap;

import java.util.Collection;
import java.util.Set;

public abstract class SortedSetMultimapCompat {
    /**
     * Following Guava's Multimap contract, the result holds the values that were removed for the
     * key, not the new ones.
     */
    public static Set replaceValuesSet(SortedSetMultimap sortedSetMultimap, Object obj, Iterable iterable) {
        return sortedSetMultimap.replaceValues(obj, iterable);
    }

    public static Collection getCollection(SortedSetMultimap sortedSetMultimap, Object obj) {
        return sortedSetMultimap.get(obj);
    }

    /**
     * Guava returns a view that is backed by the multimap, so later changes to that key show
     * through it.
     */
    public static Set getSet(SortedSetMultimap sortedSetMultimap, Object obj) {
        return sortedSetMultimap.get(obj);
    }

    public static Collection removeAllCollection(SortedSetMultimap sortedSetMultimap, Object obj) {
        return sortedSetMultimap.removeAll(obj);
    }

    public static Set removeAllSet(SortedSetMultimap sortedSetMultimap, Object obj) {
        return sortedSetMultimap.removeAll(obj);
    }

    public static Collection replaceValuesCollection(SortedSetMultimap sortedSetMultimap, Object obj, Iterable iterable) {
        return sortedSetMultimap.replaceValues(obj, iterable);
    }
}
