/*
 * Wraps an Android LruCache so each entry carries an expiry time. A lookup returns only entries
 * whose expiry is still in the future and removes stale ones when it finds them. Entries stored
 * without an explicit delay live for ttlMillis, 1800000 ms (30 minutes).
 */
package galbetor;

import android.util.LruCache;

import androidx.annotation.NonNull;

public final class ExpiringLruCache<K, V> {
    private long ttlMillis;
    private final LruCache<K, TimedPair<K, V>> cache;
    private boolean isFresh(TimedPair<?, ? extends V> pair) {
        // The stored timestamp is the expiry moment, not the insertion time, so an entry is fresh
        // only while that moment is still ahead of the clock.
        return pair.getTimestamp() > System.currentTimeMillis();
    }

    public final V get(@NonNull K key) {
        TimedPair<K, V> entry = this.cache.get(key);
        if (entry == null) {
            return null;
        } else if (this.isFresh(entry)) {
            return entry.getValue();
        } else {
            // Expired entries are evicted lazily on lookup.
            this.cache.remove(key);
            return null;
        }
    }

    public static void put$default(ExpiringLruCache cache, Object key, Object value, long delay, int mask, Object marker) {
        // Bit 4 marks the delay as omitted, so ttlMillis replaces it. put(key, value) relies on
        // this by passing 0 with mask 4.
        if ((mask & 4) != 0) {
            delay = cache.ttlMillis;
        }

        cache.put(key, value, delay);
    }

    public final void put(@NonNull K key, @NonNull V value) {
        put$default(this, key, value, 0L, 4, (Object)null);
    }

    public final void put(@NonNull K key, @NonNull V value, long delay) {
        // For example, a delay of 1000 at clock 5000 stores an expiry of 6000. A delay of 0 or
        // less gives an entry that a later get already treats as expired.
        long expiresAt = System.currentTimeMillis() + delay;
        TimedPair entry = new TimedPair(key, value, expiresAt);
        this.cache.put(key, entry);
    }

    public ExpiringLruCache(int maxSize) {
        super();
        this.ttlMillis = 1800000L;
        this.cache = new LruCache(maxSize);
    }
}
