/*
 * Keeps values in a LinkedHashMap built with access order, so its iteration head is always the
 * least recently used key. Each stored value is wrapped in an Entry holding its sizeOf result, and
 * currentSize is the running total of those sizes: put adds, replacement and remove subtract, and
 * trimToSize evicts from the head until the total fits. entryRemoved fires on rejection, on
 * replacement by an unequal value and on eviction, but not on remove.
 */
package galbetor;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded cache in access order; when the total size exceeds the limit,
 * the least recently accessed entries are evicted first.
 */
public class LruMemoryCache {
    private final Map map;

    private final long maxSize;
    private long sizeLimit;
    private long currentSize ;

    public LruMemoryCache(long maxSize) {
        this.map= new LinkedHashMap(100, 0.75f, true);
        this.maxSize = maxSize;
        this.sizeLimit = maxSize;
    }

    private void trimIfNeeded(){
         this.trimToSize(this.sizeLimit);

    }

    /**
     * The default size of 1 makes the limit a count of entries: with maxSize 3, putting a, b and
     * c, then getting a, then putting d brings the total to 4 and evicts b.
     */
    protected int sizeOf(Object value) {
        return 1;
    }

    public void evictAll() {
        trimToSize(0);
    }

    public synchronized Object get(Object key) {
        // Even a read is synchronized, because an access-ordered map moves the key to the tail on
        // get.
        LruMemoryCache.Entry mapValue = (LruMemoryCache.Entry)map.get(key);
        return mapValue != null? mapValue.value: null;
    }

    public synchronized long getSizeLimit() {
        return sizeLimit;
    }

    protected void entryRemoved(Object key, Object oldValue) {
    }

    public synchronized Object put(Object key, Object value) {
        int itemSize = sizeOf(value);
        // Items at least as large as the whole cache are rejected straight away
        if (itemSize >= sizeLimit) {
            // With the default size of 1, a limit of 1 or less rejects every put.
            entryRemoved(key, value);
            return null;
        }
        if (value != null) {
            currentSize += itemSize;
        }

        // A null value is stored as a null mapping and adds nothing to currentSize.
        LruMemoryCache.Entry mapValue = (LruMemoryCache.Entry)map.put(key, value == null? null: new LruMemoryCache.Entry(value, itemSize));
        if(mapValue != null) {
            currentSize -= mapValue.size;
            if (!mapValue.value.equals(value)) {
                entryRemoved(key, mapValue.value);
            }
        }

        this.trimIfNeeded();
        return mapValue != null?mapValue.value:null;
    }

    public synchronized Object remove(Object key) {
        LruMemoryCache.Entry mapValue = (LruMemoryCache.Entry)map.remove(key);
        if(mapValue == null) {
            return null;
        } else {
            currentSize -= mapValue.size;
            return mapValue.value;
        }

    }

    protected synchronized void trimToSize(long maxSize) {

        while (currentSize > maxSize) {
            // A fresh iterator on each pass always starts at the current least recently used
            // entry.
            Iterator iter  = map.entrySet().iterator();
            Map.Entry mapEntry =((Map.Entry)iter.next());
            LruMemoryCache.Entry value = (LruMemoryCache.Entry)mapEntry
                    .getValue();
            if (value != null) {
                currentSize -= value.size;
            }
            Object key = mapEntry.getKey();
            iter.remove();
            entryRemoved(key, value != null ? value.value : null);
        }

    }

    static final class Entry {
        final Object value;
        final int size;

        Entry(Object value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
