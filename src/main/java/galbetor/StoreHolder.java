/*
 * Creates one CacheStore through StoreHolderDelegate on first use and keeps it in a volatile
 * field. get reads that field without locking and only falls back to the synchronized createStore
 * when it is still null, and createStore checks the field again so that only one store is ever
 * built.
 */
package galbetor;

import android.content.Context;

public final class StoreHolder {
   private static volatile CacheStore cachedStore;
   public static final StoreHolder shared = new StoreHolder();

   private StoreHolder() {

   }

   public static final CacheStore get(Context cxt) {
      CacheStore dataStore = cachedStore;
      return dataStore != null ? dataStore : shared.createStore(cxt);
   }

   private final synchronized CacheStore createStore(Context cxt) {
      CacheStore dataStore = cachedStore;
      if (dataStore != null) {
         return dataStore;
      }
      cxt.getApplicationContext();
      return cachedStore = StoreHolderDelegate.getStore(cxt);
   }

}
