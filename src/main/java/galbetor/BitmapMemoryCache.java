/*
 * Bitmap cache contract keyed by Coil's MemoryCache.Key, with lookup, storage and level-based
 * trimming.
 */
package galbetor;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface BitmapMemoryCache {

    MemoryCache.Value getCached(MemoryCache.Key key);

    void set(MemoryCache.Key key, Bitmap bitmap, Map extras);

    void trimMemory(int level);
}
