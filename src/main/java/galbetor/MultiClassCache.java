/*
 * Caches lists of classes under (resource, data, transcode) class triples. get borrows one
 * reusable lookup key to avoid allocating on each lookup, while put always stores a fresh key;
 * every map access holds a lock on the map.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MultiClassCache {
  private final AtomicReference<MultiClassKey> cachedKey = new AtomicReference<>();
  private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

  @Nullable
  public List<Class<?>> get(
      @NonNull Class<?> resourceClass, @NonNull Class<?> dataClass, @NonNull Class<?> transcodeClass) {
    // getAndSet(null) hands the spare key to one caller at a time; a concurrent caller finds null
    // and builds its own.
    MultiClassKey key = cachedKey.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey(resourceClass, dataClass, transcodeClass);
    } else {
      key.set(resourceClass, dataClass, transcodeClass);
    }
    final List<Class<?>> result;
    synchronized (cache) {
      result = cache.get(key);
    }
    // Returned for the next lookup only after the map read is done with it.
    cachedKey.set(key);

    return result;
  }

  public void put(
      @NonNull Class<?> resourceClass,
      @NonNull Class<?> dataClass,
      @NonNull Class<?> transcodeClass,
      @NonNull List<Class<?>> result) {
    synchronized (cache) {
      // A fresh key is stored because the spare one is mutated by later get calls and would alter
      // a key already in the map.
      cache.put(new MultiClassKey(resourceClass, dataClass, transcodeClass), result);
    }
  }
}
