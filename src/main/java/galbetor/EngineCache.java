/*
 * Caches load paths keyed by three classes and stores a shared sentinel for class combinations
 * known to have no path. Lookups borrow one reusable key from an atomic slot instead of allocating
 * one each time. Writes always build a new key, and both lookups and writes lock the map itself.
 */
package galbetor;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class EngineCache {
    // Stored in place of null so that "no path" results are cached too.
    private static final LoadPath<?, ?, ?> emptyEngine;

    static {
        emptyEngine = new LoadPath<Object, Object, Object>(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath<Object, Object, Object>(Object.class, Object.class, Object.class, Collections.emptyList(), new IdentityTransformation<>(), null)), null);
    }

    private final ArrayMap<EngineKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    /**
     * Holds at most one idle key. The slot is empty while a get is using the key, so a concurrent
     * get allocates its own.
     */
    private final AtomicReference<EngineKey> reusableKey = new AtomicReference<>();

    private EngineKey takeKey(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        EngineKey andSet = this.reusableKey.getAndSet(null);
        if (andSet == null) {
            andSet = new EngineKey();
        }
        andSet.set(cls, cls2, cls3);
        return andSet;
    }

    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> cls, Class<TResource> cls2, Class<Transcode> cls3) {
        EngineKey takeKey = takeKey(cls, cls2, cls3);
        LoadPath loadPath;
        synchronized (this.cache) {
            loadPath = this.cache.get(takeKey);
        }
        // The key is returned to the slot only after the lookup, and put never stores it, because
        // takeKey rewrites it in place and a stored key that changed later would corrupt the map.
        this.reusableKey.set(takeKey);
        return loadPath;
    }

    public boolean isEmptyEngine(@Nullable LoadPath<?, ?, ?> loadPath) {
        // Separates a cached "no path" result from a plain null, which get returns when nothing is
        // cached.
        return emptyEngine.equals(loadPath);
    }

    public void put(Class<?> cls, Class<?> cls2, Class<?> cls3, @Nullable LoadPath<?, ?, ?> loadPath) {
        synchronized (this.cache) {
            ArrayMap<EngineKey, LoadPath<?, ?, ?>> arrayMap = this.cache;
            EngineKey engineKey = new EngineKey(cls, cls2, cls3);
            if (loadPath == null) {
                loadPath = emptyEngine;
            }
            arrayMap.put(engineKey, loadPath);
        }
    }
}
