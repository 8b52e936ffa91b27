/*
 * Returns the value for a key and treats a stored null as present. CacheMap lookups go to its
 * getValue, and a truly absent key throws NoSuchElementException.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.NoSuchElementException;

class MapExtensionsKt {
    public static final <K, V> V getOrFail(Map<K, ? extends V> map, K key) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        if (map instanceof CacheMap) {
            return (V) ((CacheMap) map).getValue(key);
        }
        V value = map.get(key);
        if (value != null || map.containsKey(key))
            return value;
        throw new NoSuchElementException("Key " + key + " is missing in the map.");
    }
}
