/*
 * Declares suspend-style task storage calls; each takes a Continuation and returns Object,
 * covering delete, insert, batch insert, lookup by id or key, and a limited listing.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public interface AsyncDataSource {
   Object delete(TaskEntity random, Continuation continuation);

   Object getAll(int limit, Continuation continuation);

   Object getById(long id, Continuation continuation);

   Object getByKey(String key, Continuation continuation);

   Object insert(TaskEntity random, Continuation continuation);

   Object insertAll(TaskEntity[] random, Continuation continuation);

   abstract static class DefaultArgs {
      /**
       * Fills in getAll's default limit: if bit 1 of mask is set, limit becomes 8, so mask 1 with
       * limit 0 calls getAll(8); a non-null superReceiver throws.
       */
      public static Object getAllWithDefaults(AsyncDataSource dataSource, int limit, Continuation continuation, int mask, Object superReceiver) {
         if (superReceiver != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAll");
         } else {
            if ((mask & 1) != 0) {
               limit = 8;
            }

            return dataSource.getAll(limit, continuation);
         }
      }
   }
}
