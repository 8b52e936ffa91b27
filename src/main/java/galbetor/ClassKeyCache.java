/*
 * Caches lists by three classes, guarding the map with its own lock; get reuses one spare key
 * object while put always stores a fresh one.
 */
package galbetor;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassKeyCache {
    private final AtomicReference cachedKey = new AtomicReference();
    private final ArrayMap cache = new ArrayMap();

    public List get(Class first, Class second, Class third) {
        // Claims the spare key atomically; a concurrent get then finds null and builds its own, so
        // no key is mutated by two threads.
        LoadKey key = (LoadKey) this.cachedKey.getAndSet(null);
        if (key == null) {
            key = new LoadKey(first, second, third);
        } else {
            key.set(first, second, third);
        }
        List result;
        synchronized (this.cache) {
            result = (List) this.cache.get(key);
        }

        this.cachedKey.set(key);
        return result;
    }

    public void put(Class first, Class second, Class third, List values) {
        synchronized (this.cache) {
            // Stores a new key because the spare key from get is later reset to other classes.
            this.cache.put(new LoadKey(first, second, third), values);
        }
    }
}
