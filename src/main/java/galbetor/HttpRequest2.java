/*
 * Request interface that is also a coroutine scope, exposing client, attributes, method and URL;
 * ContextHelper returns the client's coroutine context, not the request's own getCoroutineContext.
 */
package galbetor;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;

public interface HttpRequest2 extends HttpRequest, CoroutineScope {
   ContentHolder getHttpClient();

   Attributes getAttributes();

   @Override
   CoroutineContext getCoroutineContext();

   HttpMethod2 getMethod();

   Url getUrl();

   public abstract static class ContextHelper {
      public static CoroutineContext getRequestContext(HttpRequest2 request) {
         return request.getHttpClient().getCoroutineContext();
      }
   }
}
