/*
 * Web interception contract: two lookups that take a continuation and return Object, and a boolean
 * check of whether a request should be intercepted.
 */
package galbetor;

import android.webkit.WebResourceRequest;

public interface WebInterceptor2 {

    Object interceptUrl(String url, String data, CoroutineContinuation continuation);
    Object interceptRequest(String url, WebResourceRequest webResourceRequest, CoroutineContinuation continuation);
    boolean shouldIntercept(WebResourceRequest webResourceRequest);
}
