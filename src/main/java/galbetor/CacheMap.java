/*
 * Map that is also a BookmarkMarker and adds getValue(key) for lookups.
 */
package galbetor;

import java.util.Map;

interface CacheMap<K, V> extends Map<K, V>, BookmarkMarker {
    V getValue(K key);
}
