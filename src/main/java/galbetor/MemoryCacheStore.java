/*
 * Coil memory-cache store: trim by level, look up by key, store bitmaps with extras and size.
 */
package galbetor;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface MemoryCacheStore {

    void trimMemory(int i);

    MemoryCache.Value get(MemoryCache.Key key);

    void set(MemoryCache.Key key, Bitmap bitmap, Map map, int size);


}
