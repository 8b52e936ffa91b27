/*
 * Exposes the value collection of a Guava BiMap through one static helper.
 */
package galbetor;

import com.google.common.collect.BiMap;

import java.util.Collection;

public abstract class BiMapUtil
{
    public static <K, V> Collection<V> valuesOf(final BiMap<K, V> biMap) {
        return biMap.values();
    }
}
