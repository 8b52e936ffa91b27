/*
 * LRU memory cache of Recyclable resources keyed by CacheKey, where each entry's size is the
 * resource's own getSize. Evicted resources are handed to a listener that is registered through
 * onResult. onSelected maps a numeric level to trimming: 40 and up empties the cache, while 20 and
 * up or exactly 15 halves it.
 */
package galbetor;

public class ResourceLruCache extends LruMemoryCache implements ShortcutCallbacks {
    private ShortcutCallbacks.ResultListener listener;

    public ResourceLruCache(long maxSize) {
        super(maxSize);
    }

    @Override
    public Recyclable resolve(CacheKey iCacheKey, Recyclable iResource) {
        return (Recyclable) super.put(iCacheKey, iResource);
    }

    @Override
    public Recyclable find(CacheKey iCacheKey) {
        return (Recyclable) super.remove(iCacheKey);
    }

    @Override
    public void onSelected(int level) {
        // Examples: level 60 evicts everything. Level 20 or 15 trims to half of getSizeLimit, so a
        // limit of 1000 trims to 500. Levels 10 and 16 leave the cache as is.
        if (level >= 40) {
            evictAll();
        } else if (level >= 20 || level == 15) {
            trimToSize(getSizeLimit() / 2);
        }
    }

    @Override
    protected void entryRemoved(Object iCacheKey, Object iResource) {
        notifyEvicted((CacheKey) iCacheKey, (Recyclable) iResource);
    }

    @Override
    protected int sizeOf(Object iResource) {
        return sizeOfResource((Recyclable) iResource);
    }

    @Override
    public void onResult(ResultListener resultListener) {
        this.listener = resultListener;
    }

    protected int sizeOfResource(Recyclable recyclable) {
        // A null resource is sized by the base class's sizeOf.
        if (recyclable == null) {
            return super.sizeOf((Object) null);
        }
        return recyclable.getSize();
    }

    protected void notifyEvicted(CacheKey key, Recyclable resource) {
        ShortcutCallbacks.ResultListener resultListener = this.listener;
        // With no listener, or with a null resource, the eviction passes without notice.
        if (resultListener != null && resource != null) {
            resultListener.onReady(resource);
        }
    }
}
