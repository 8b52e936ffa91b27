/*
 * Wraps one ConcurrentHashMap created per instance and exposes it through a static accessor that
 * takes the holder as its argument.
 */
package galbetor;

import java.util.concurrent.ConcurrentHashMap;

final class CacheHolder {
    private final ConcurrentHashMap cache;

    public CacheHolder() {
        cache = new ConcurrentHashMap();
    }

    public static final ConcurrentHashMap getCache(CacheHolder holder) {
        return holder.cache;
    }
}
