/*
 * Callback contract for finding, resolving and evicting Recyclable entries by CacheKey, plus
 * notifications for item selection and a ready result.
 */
package galbetor;

public interface ShortcutCallbacks {

    interface ResultListener {
        void onReady(Recyclable xVar);
    }

    Recyclable find(CacheKey cacheKey);

    void onResult(ResultListener resultListener);

    void onSelected(int i);

    Recyclable resolve(CacheKey cacheKey, Recyclable xVar);

    void evictAll();
}
