/*
 * Stores each value in an LruCache together with an absolute expiry time. An expired entry is
 * removed only when a read finds it. Values put without a TTL expire after thirty minutes.
 */
package galbetor;

import android.util.LruCache;

import java.util.concurrent.TimeUnit;

public final class ExpiringCache {
    
    private final LruCache cache;

    private long ttlMillis = TimeUnit.MINUTES.toMillis(30L);

    public ExpiringCache(int maxSize) {
        cache = new LruCache(maxSize);
    }

    /**
     * An entry whose expiry equals the current millisecond already counts as expired.
     */
    private final boolean isValid(TimestampedPair entry) {
        return entry.getTimestamp() > System.currentTimeMillis();
    }

    public static void putDefault(ExpiringCache cache, Object key, Object value, long ttl, int mask, Object marker) {
        // The bit value 4 in mask picks the thirty-minute default. put(key, value) passes 4, so
        // its ttl of 0 is ignored.
        cache.put(key, value, (mask & 4) != 0 ? cache.ttlMillis : ttl);
    }

    public final Object get(Object key) {
        TimestampedPair entry = (TimestampedPair) cache.get(key);
        if (entry == null) {
            return null;
        }
        if (isValid(entry)) {
            return entry.getSecond();
        }
        cache.remove(key);
        return null;
    }

    public final void put(Object key, Object value) {
        putDefault(this, key, value, 0L, 4, null);
    }

    public final void put(Object key, Object value, long ttl) {
        TimestampedPair entry = new TimestampedPair(key, value, System.currentTimeMillis() + ttl);
        cache.put(key, entry);
    }
}
