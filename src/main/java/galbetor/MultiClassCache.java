package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Lookups reuse one key object, so a get does not allocate each time.
 */
public class MultiClassCache {
  private final AtomicReference<r72> cachedKey = new AtomicReference<>();
  private final ArrayMap<r72, List<Class<?>>> cache = new ArrayMap<>();

  @Nullable
  public List<Class<?>> get(
      @NonNull Class<?> resourceClass, @NonNull Class<?> dataClass, @NonNull Class<?> transcodeClass) {
    // getAndSet(null) gives one thread sole use of the shared key. A thread that finds it taken
    // builds its own key.
    r72 key = cachedKey.getAndSet(null);
    if (key == null) {
      key = new r72(resourceClass, dataClass, transcodeClass);
    } else {
      key.OooO00o(resourceClass, dataClass, transcodeClass);
    }
    final List<Class<?>> result;
    synchronized (cache) {
      result = cache.get(key);
    }
    // The key is handed back only after the map read, so no other thread changes it during the
    // lookup.
    cachedKey.set(key);

    return result;
  }

  public void put(
      @NonNull Class<?> resourceClass,
      @NonNull Class<?> dataClass,
      @NonNull Class<?> transcodeClass,
      @NonNull List<Class<?>> result) {
    synchronized (cache) {
      // A fresh key is stored because the shared lookup key is changed on every get.
      cache.put(new r72(resourceClass, dataClass, transcodeClass), result);
    }
  }
}
