/*
 * Process-wide string-to-string cache held in one lazily created instance and backed by a
 * StringLruCache. Companion.getInstance creates the instance under the shared lock with a second
 * null check, so concurrent first callers end up with the same object.
 */
package galbetor;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MemoryCache {

    public static final Companion COMPANION = new Companion(null);

    private static final Object lock = new Object();

    /**
     * Volatile so that an instance set under the lock is seen by threads that read it without
     * locking.
     */
    private static volatile MemoryCache instance;

    private final StringLruCache cache = new StringLruCache();

    private MemoryCache() {
    }

    public /* synthetic */ MemoryCache(DefaultConstructorMarker marker) {
        this();
    }

    public static final Object getLock() {
        return lock;
    }

    /**
     * Returns the field as it is, which is null until Companion.getInstance or setInstance has set
     * it.
     */
    public static final MemoryCache getInstance() {
        return instance;
    }

    public static final void setInstance(MemoryCache memoryCache) {
        instance = memoryCache;
    }

    /**
     * Returns null for a key that is not in the cache.
     */
    public final String get(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.cache.get(key);
    }

    public final void put(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.cache.put(key, value);
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MemoryCache getInstance() {
            if (instance == null) {
                synchronized (MemoryCache.getLock()) {
                    if (instance == null) {
                        MemoryCache.setInstance(new MemoryCache(null));
                    }
                }
            }
            MemoryCache memoryCache = instance;
            Intrinsics.checkNotNull(memoryCache);
            return memoryCache;
        }
    }
}
