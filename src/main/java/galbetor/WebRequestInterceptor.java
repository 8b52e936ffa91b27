/*
 * WebRequestHandler base whose final methods decline every request: shouldOverrideRequest returns
 * false and interceptRequest returns null, and subclasses cannot change either.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import android.webkit.WebResourceRequest;

public abstract class WebRequestInterceptor implements WebRequestHandler {
    @Override
    public final boolean shouldOverrideRequest(WebResourceRequest request) {
        return false;
    }

    @Override
    public final Object interceptRequest(String url, WebResourceRequest request, Continuation continuation) {
        return null;
    }
}
