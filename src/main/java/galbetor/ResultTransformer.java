/*
 * apply maps a Continuation to an Object; Factory builds a transformer from a FetchResult,
 * Callback2 and CacheStore.
 */
package galbetor;


import kotlin.coroutines.Continuation;
public interface ResultTransformer {
   Object apply(Continuation continuation);

   public static interface Factory {
      ResultTransformer create(FetchResult fetchResult, Callback2 callback, CacheStore cacheStore);
   }
}
