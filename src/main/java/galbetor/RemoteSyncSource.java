/*
 * Remote sync call that takes a RequestBuilder2 in suspend-function form.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public interface RemoteSyncSource {
   Object syncItem(RequestBuilder2 request, Continuation continuation);
}
