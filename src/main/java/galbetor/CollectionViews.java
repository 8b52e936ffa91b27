/*
 * Exposes two static helpers that return the collection produced by the source object's b()
 * method, typed as a Set or a SortedSet.
 */
package galbetor;

import java.util.Set;
import java.util.SortedSet;

public final class CollectionViews<E> {
    public static Set toSet(com.applovin.exoplayer2.common.a.at source) {
        return source.b();
    }

    public static SortedSet toSortedSet(com.applovin.exoplayer2.common.a.at source) {
        return source.b();
    }
}
