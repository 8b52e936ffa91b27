/*
 * Maps each combination of data, resource and transcode class to a LoadPath. Lookups reuse one
 * pooled LoadKey, while puts create a fresh key because that key stays in the map. A null result
 * is stored as the shared DEFAULT_ENTRY, so isEmptyResult marks a cached miss, whereas get
 * returning null means nothing was stored. All map access locks on the map itself.
 */
package galbetor;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Persists Resource paths for given data, resource, and transcode classes.
 */
public class LoadPathCache {
    private final AtomicReference keyRef = new AtomicReference();
    private final ArrayMap cache = new ArrayMap<>();
    private static final LoadPath DEFAULT_ENTRY = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(
            new DecodePath(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new IdentityTransform(), null)),
            null);

    private LoadKey getKey(Class dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) gives this caller sole use of the pooled key. If another thread holds
        // it, a new key is built, so two threads never mutate the same key.
        LoadKey key = (LoadKey) keyRef.getAndSet(null);
        if (key == null) {
            key = new LoadKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public LoadPath get(Class data, Class resource,
                              Class transcode) {
        LoadPath result;
        LoadKey key = getKey(data, resource, transcode);
        synchronized (cache) {
            result = (LoadPath) cache.get(key);
        }
        // The key goes back to the pool only after the lookup ends. It is never stored in the map,
        // so changing it on a later reuse cannot corrupt map entries.
        keyRef.set(key);
        return result;
    }

    public boolean isEmptyResult(LoadPath result) {
        return DEFAULT_ENTRY.equals(result);
    }

    public void put(Class dataClass, Class resourceClass, Class transcodeClass, LoadPath result) {
        synchronized (cache) {
            cache.put(
                    new LoadKey(dataClass, resourceClass, transcodeClass),
                    result != null ? result : DEFAULT_ENTRY
            );
        }
    }
}
