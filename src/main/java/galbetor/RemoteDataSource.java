/*
 * Remote source for config, status and item uploads and deletions, with each call in
 * suspend-function form taking a Continuation.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public interface RemoteDataSource {
   Object fetchConfig(Continuation continuation);

   Object fetchStatus(Continuation continuation);

   Object uploadItem(SearchKeyEntity2 item, Continuation continuation);

   Object deleteItem(SearchKeyEntity2 item, Continuation continuation);
}
