/*
 * Caches values by image path, width and height in an LRU cache, reusing pooled key objects so
 * that each lookup need not allocate one. get borrows a key and returns it to the pool right after
 * the lookup. put hands its key to the cache, and entryRemoved returns it to the pool when the
 * entry leaves.
 */
package galbetor;

import java.util.Queue;

public class ObjectKeyCache {
    private final LruMemoryCache cache;

    public ObjectKeyCache(long longSize) {
        this.cache = new LruMemoryCache(longSize) {
            @Override
            protected void entryRemoved(Object key, Object oldValue) {
                recycleEntry((CacheKey) key, oldValue);
            }

            protected void recycleEntry(CacheKey key, Object oldEntry) {
                key.recycle();
            }
        };
    }

    public Object get(Object imagePath, int width, int height) {
        CacheKey key = CacheKey.obtain(imagePath, width, height);
        Object value = this.cache.get(key);
        key.recycle();
        return value;
    }

    public void put(Object imagePath, int width, int height, Object value) {
        CacheKey key = CacheKey.obtain(imagePath, width, height);
        // The key is not recycled here because the cache now owns it.
        this.cache.put(key, value);
    }

    static final class CacheKey {
        private static final Queue<CacheKey> keyPool = CollectionUtils.createQueue(0);
        private int height;
        private int width;
        private Object value;

        private CacheKey() {
        }

        static CacheKey obtain(Object value, int width, int height) {
            CacheKey result;
            synchronized (keyPool) {
                result = keyPool.poll();
            }
            if (result == null) {
                result = new CacheKey();
            }
            // Fields are set outside the lock because a polled or new key now belongs only to this
            // caller.
            result.init(value, width, height);
            return result;
        }

        private void init(Object value, int width, int height) {
            this.value = value;
            this.width = width;
            this.height = height;
        }

        public void recycle() {
            synchronized (keyPool) {
                keyPool.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CacheKey) {
                CacheKey that = (CacheKey) o;
                // value must be non-null, or equals and hashCode throw NullPointerException.
                return this.width == that.width && this.height == that.height && this.value.equals(that.value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For example, height 2 and width 3 give 65, and the result is 65 * 31 plus the hash
            // of the value.
            int result = (this.height * 31) + this.width;
            return (result * 31) + this.value.hashCode();
        }
    }
}
