/*
 * Base WebRequestHandler that never overrides URL loading and never intercepts a request. Both
 * methods are final, so subclasses cannot change either answer.
 */
package galbetor;

import android.webkit.WebResourceRequest;

public abstract class DefaultWebRequestHandler implements WebRequestHandler {
    @Override // galbetor.WebRequestHandler
    public final boolean shouldOverrideUrl(WebResourceRequest request) {
        return false;
    }

    @Override // galbetor.WebRequestHandler
    public final Object shouldInterceptRequest(String str, WebResourceRequest webResourceRequest, CoroutineContinuation<? super SniffVideoEntity2> coroutineContinuation) {
        return null;
    }
}
