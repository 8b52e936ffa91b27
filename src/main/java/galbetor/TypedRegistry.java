/*
 * String-keyed store backed by a ConcurrentHashMap, so get returns null for an unknown id and a
 * null id or item throws NullPointerException. put replaces any existing entry.
 */
package galbetor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TypedRegistry<T> {

    private final Map<String, T> entries = new ConcurrentHashMap<>();

    public T get(String id) {
        return entries.get(id);
    }

    public void put(String id, T item) {
        entries.put(id, item);
    }
}
