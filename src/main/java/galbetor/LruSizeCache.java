/*
 * Holds key-value pairs under a total size budget and evicts the least recently used entries once
 * the summed sizes exceed the limit. put adds an item's size to a running total and then trims
 * from the oldest end of an access-ordered map, while get refreshes an entry's position.
 * Subclasses set per-item sizes through getItemSize and learn of dropped items through
 * onItemEvicted.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 基于LRU（最近最少使用）原则、按项大小计量的缓存，超出最大大小时淘汰最久未使用的项。
 *
 * @param <T> 键的类型.
 * @param <Y> 值的类型.
 */
public class LruSizeCache<T, Y> {
    /**
     * Access order (true) moves each key that is read or written to the end, so iteration starts
     * at the least recently used entry, and trimToSize removes that entry first.
     */
    private final Map<T, Entry<Y>> map = new LinkedHashMap<>(100, 0.75f, true);
    private final long initialSize;
    private long currentSize;
    private long maxSize;

    /**
     * @param size 缓存的最大大小
     */
    public LruSizeCache(long size) {
        this.initialSize = size;
        this.maxSize = size;
    }

    /**
     * 淘汰项目直到不超过最大大小。
     */
    private void evictToMaxSize() {
        trimToSize(maxSize);
    }

    /**
     * 返回指定值的内存大小
     *
     * @param item 表示要求内存占据大小的项。
     * @return 返回内存占据大小
     */
    protected int getItemSize(@Nullable Y item) {
        // The default size of 1 makes the cache count items: with size 3 it keeps three entries,
        // and with size 1 every put is rejected because 1 >= 1.
        return 1;
    }

    /**
     * 清除所有的内存
     */
    public void clearMemory() {
        trimToSize(0);
    }

    /**
     * 返回指定键(Key)的值(Value)，如果没有则返回null。
     *
     * @param key 表示指定的键
     * @return 如果存在该key，返回对应的value，否则返回null
     */
    @Nullable
    public synchronized Y get(@NonNull T key) {
        Entry<Y> entry = map.get(key);
        return entry == null ? null : entry.value;
    }

    /**
     * 返回缓存的最大大小
     *
     * @return 缓存的最大大小
     */
    public synchronized long getMaxSize() {
        return maxSize;
    }

    /**
     * 当项目从缓存中清除后，触发事件
     *
     * @param key  清除得到的键
     * @param item 清除得到的值
     */
    protected void onItemEvicted(@NonNull T key, @Nullable Y item) {
        /*ignored*/
    }

    /**
     * 设置指定键相关联的指定的值
     *
     * @param key  键
     * @param item 值
     * @return 如果已经有了相关键值对，那么返回原有的值，否则返回null
     */
    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        final int itemSize = getItemSize(item);
        // An item as large as the whole budget is never stored: it is reported as evicted, null is
        // returned, and any entry already under the key stays.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        if (item != null) {
            currentSize += itemSize;
        }
        final Entry<Y> old = map.put(key, item == null ? null : new Entry<>(item, itemSize));
        if (old != null) {
            currentSize -= old.size;
            // A stored Entry always holds a non-null value, so this equals call has a target;
            // replacing a value with an equal one raises no eviction event.
            if (!old.value.equals(item)) {
                onItemEvicted(key, old.value);
            }
        }
        // The new entry is last in access order and smaller than maxSize, so trimming stops before
        // it reaches that entry.
        evictToMaxSize();
        return old != null ? old.value : null;
    }

    /**
     * 删除指定key的缓存
     *
     * @param key 要删除的值的key
     * @return 如果返回不为null,即返回需要删除的value值，否则返回null
     */
    @Nullable
    public synchronized Y remove(@NonNull T key) {
        // Removal does not call onItemEvicted.
        final Entry<Y> entry = map.remove(key);
        if (entry == null) {
            return null;
        }
        currentSize -= entry.size;
        return entry.value;
    }

    /**
     * 删除最久未使用的项目，直到缓存大小不超过指定的大小。
     *
     * @param size 目标大小
     */
    protected synchronized void trimToSize(long size) {
        Map.Entry<T, Entry<Y>> last;
        Entry<Y> toRemove;
        while (currentSize > size) {
            Iterator<Map.Entry<T, Entry<Y>>> iterator = map.entrySet().iterator();
            last = iterator.next();
            toRemove = last.getValue();
            // Keys stored with a null value have no Entry and count as zero size.
            currentSize -= toRemove == null ? 0 : toRemove.size;
            T key = last.getKey();
            iterator.remove();
            onItemEvicted(key, toRemove == null ? null : toRemove.value);
        }
    }

    final static class Entry<Y> {
        final Y value;
        final int size;
        Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
