/*
 * Returns whatever a() on the given container returns, unchanged.
 */
package galbetor;

import com.applovin.exoplayer2.common.a.h;

import java.util.Collection;

public final class MapUtils<K, V> {
    public static Collection values(h container) {
        return container.a();
    }
}
