/*
 * Caches results per model and requested width and height in a size-bounded LRU cache. It uses
 * pooled mutable keys so that a lookup does not allocate a new key each time. Keys used for
 * lookups go back to the pool right away. Keys stored by put stay with the cache and return to the
 * pool when their entry is evicted.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Queue;

public class ModelSizeCache<A, B> {
    private final LruSizeCache<CacheKey<A>, B> cache;

    public ModelSizeCache(long maxSize) {
        this.cache = new LruSizeCache<CacheKey<A>, B>(maxSize) {
            @Override
            protected void onItemEvicted(@NonNull CacheKey<A> key, @Nullable B value) {
                key.recycle();
            }
        };
    }

    @Nullable
    public B get(A model, int width, int height) {
        // The temporary key is recycled right after the lookup, so it must not be kept, because
        // the next obtain may reinitialize it.
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        B result = (B) this.cache.get(key);
        key.recycle();
        return result;
    }

    public void put(A model, int width, int height, B result) {
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        // The key is not recycled here because the cache now holds it.
        this.cache.put(key, result);
    }

    @VisibleForTesting
    static final class CacheKey<A> {
        private static final Queue<CacheKey<?>> pool = CollectionUtils.createQueue(0);
        private int height;
        private A model;
        private int width;

        private CacheKey() {
        }

        /**
         * Polling under the pool lock lets threads share one pool. init runs outside the lock
         * because the polled key belongs to this caller alone.
         */
        static <A> CacheKey<A> obtain(A model, int width, int height) {
            CacheKey<A> result;
            synchronized (pool) {
                result = (CacheKey) pool.poll();
            }
            if (result == null) {
                result = new CacheKey<>();
            }
            result.init(model, width, height);
            return result;
        }

        private void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void recycle() {
            synchronized (pool) {
                pool.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CacheKey)) {
                return false;
            }
            CacheKey other = (CacheKey) o;
            // This calls model.equals, so model must be non-null for any key that gets compared.
            if (this.width == other.width && this.height == other.height && this.model.equals(other.model)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: height 2, width 3 and a model hash of 5 give ((2*31)+3)*31+5 = 2020.
            return ((this.height * 31) + this.width) * 31 + this.model.hashCode();
        }
    }
}
